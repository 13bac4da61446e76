package com.app.yuni.message.activity;

/**
 * Hilt entry point of IntimacyDetailActivity; declares no methods (nothing is injected).
 * HiltInjectListener only casts generatedComponent() to it; the component implements it (app.di).
 */
public interface IntimacyDetailEntryPoint {}
