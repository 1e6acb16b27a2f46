package com.calneza.xktapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.calneza.xktapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "baidu";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "1.0.3";
  public static final boolean release = true;
  public static final String base_url = "https://app.example/";
  public static final String H5_url = "https://app.example/";
  public static final int release_type = 1;
}
