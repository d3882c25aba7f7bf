package com.taldedor.nofire;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.taldedor.nofire";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 67;
  public static final String VERSION_NAME = "2.1.4";
  public static final String BASE_URL = "http://www.service.example";
  public static final String BASE_URL_HT = "http://api.service.example:8015/";
  public static final String BASE_URL_NEW = "http://www.newapi.service.example/";
  public static final String BASE_URL_USER = "http://www.user.service.example/";
  public static final String BASE_URL_EZ = "http://www.ezapi.service.example/";
  public static final String BUGLY_ID = "YOUR_BUGLY_APP_ID";
  public static final boolean LOG_DEBUG = false;
}
