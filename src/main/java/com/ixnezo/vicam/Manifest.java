/*
 * Exposes the application's custom permission name as a string constant.
 */
package com.ixnezo.vicam;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.ixnezo.fupacam.permission.C2D_MESSAGE";
  }
}
