package com.teldetec.newzealandfarmer;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.teldetec.newzealandfarmer";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 304053;
  public static final String VERSION_NAME = "1.54.013";
}
