package com.app.yuni.mirror.fragment;

/**
 * Hilt entry point of MirrorFragment; declares no methods (nothing is injected).
 * HiltMirrorFragment only casts generatedComponent() to it; the component implements it (app.di).
 */
public interface FragmentMarkerA {}
