package com.ixnezo.vicam;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixnezo.fupacam";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "fupacam";
  public static final int VERSION_CODE = 4340;
  public static final String VERSION_NAME = "3.3.13";
}
