package com.app.yuni.home.fragment;

/**
 * Hilt entry point of HomeFragment; declares no methods (nothing is injected). HiltFragmentBase
 * only casts generatedComponent() to it; the component implements it (app.di).
 */
public interface HiltFragmentBase_GeneratedInjector {}
