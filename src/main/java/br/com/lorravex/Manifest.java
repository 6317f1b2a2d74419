package br.com.lorravex;

public final class Manifest {
  /**
   * Custom permission name for receiving push messages.
   */
  public static final class permission {
    /**
     * Permission to receive remote notifications from Google Play Services
     */
    public static final String C2D_MESSAGE = "br.com.lorravex.permission.C2D_MESSAGE";
  }
}
