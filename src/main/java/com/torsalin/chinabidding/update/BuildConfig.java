package com.torsalin.chinabidding.update;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.torsalin.chinabidding.update";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pro";
  public static final String VERSION_NAME = "3.7.8";
  // Fields from product flavor: pro
  public static final String UPDATE_BASE = "https://update-server.example:8812/app/";
}
