package com.app.yuni.message.fragment;

/**
 * SparkDetailsFragment 的 Hilt 注入接口。
 */
public interface FragmentEntryPoint {
}
