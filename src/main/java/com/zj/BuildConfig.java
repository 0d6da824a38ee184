package com.zj;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fkqz.easygame";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "jyw";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
