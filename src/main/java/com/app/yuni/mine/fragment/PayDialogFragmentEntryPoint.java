package com.app.yuni.mine.fragment;

/**
 * Hilt entry point of PayDialogFragment; declares no methods (nothing is injected).
 * HiltBaseFragmentB only casts generatedComponent() to it; the component implements it (app.di).
 */
public interface PayDialogFragmentEntryPoint {}
