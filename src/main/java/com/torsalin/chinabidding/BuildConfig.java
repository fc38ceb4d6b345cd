package com.torsalin.chinabidding;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.torsalin.chinabidding";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 75;
  public static final String VERSION_NAME = "3.7.8";
  public static final boolean LOG_DEBUG = false;
}
