package com.bratania;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bratania";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "1.0.0";
  public static final String API_BASE_URL = "https://api.backend.example";
  public static final String EGOS_BASE_URL = "https://api.backend.example";
  public static final String EGOS_WS_HOST = "api.backend.example";
  public static final String EGOS_WS_PORT = "443";
  public static final String EGOS_WS_SECURE = "true";
  public static final String NODE_ENV = "production";
  public static final boolean IS_HERMES_ENABLED = true;
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = true;
}
