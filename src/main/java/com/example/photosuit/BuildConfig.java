package com.example.photosuit;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.syrovio.studio.police.suit.man";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "PoliceSuitMan";
  public static final int VERSION_CODE = 24;
  public static final String VERSION_NAME = "5.1";
}
