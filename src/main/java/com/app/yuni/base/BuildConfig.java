package com.app.yuni.base;

/**
 * 这个类提供了一些在编译时确定的属性。
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.app.yuni.aop";
  public static final String BUILD_TYPE = "release";
    // 是否是线上环境的标识
    public static final String APP_CONFIG_ENV = "RELEASE";
    public static final boolean APP_CONFIG_IS_DEBUG = false;
}
