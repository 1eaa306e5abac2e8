package com.lansator.hbfc;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.lansator.hbfc";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "hbfc05";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Fields from product flavor: hbfc05
  public static final boolean LOG_DEBUG = false;
}
