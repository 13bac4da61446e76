package com.app.yuni.home.fragment;

/**
 * Hilt entry point of IdolProfileFragment; declares no methods (nothing is injected).
 * HiltFragmentBaseAlt only casts generatedComponent() to it; the component implements it
 * (app.di).
 */
public interface FragmentMarkerA_GeneratedInjector {}
