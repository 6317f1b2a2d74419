/*
 * Holds one binding id constant, _all, set to zero.
 */
package br.com.lorravex;

public class BR {
  public static final int _all = 0;
}
