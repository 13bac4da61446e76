package com.app.yuni.mine.fragment;

/**
 * Hilt entry point of LoginFragment; declares no methods (nothing is injected). HiltBaseFragmentA
 * only casts generatedComponent() to it; the component implements it (app.di).
 */
public interface LoginFragmentEntryPoint {}
