package com.app.yuni.home.fragment;

/**
 * Hilt entry point of IdolCardFragment; declares no methods (nothing is injected).
 * HiltFragmentBaseSecond only casts generatedComponent() to it; the component implements it
 * (app.di).
 */
public interface FragmentMarkerB_GeneratedInjector {}
