/*
 * Holds a success flag, a message and an error list in package-private fields, with no accessors.
 */
package br.com.lorravex.models;

import java.util.List;

public class ResultDefault {

    boolean success;
    String message;
    List<String> errors;

    public ResultDefault() {}

}
