package com.app.yuni.mine.fragment;

/**
 * Hilt entry point of PersonalCenterFragment; declares no methods (nothing is injected).
 * HiltBaseFragmentC only casts generatedComponent() to it; the component implements it (app.di).
 */
public interface MinePageFragmentEntryPoint {}
