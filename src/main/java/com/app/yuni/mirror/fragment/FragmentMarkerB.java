package com.app.yuni.mirror.fragment;

/**
 * Hilt entry point of MirrorRemakeDialog; declares no methods (nothing is injected).
 * HiltMirrorDialogFragment only casts generatedComponent() to it; the component implements it
 * (app.di).
 */
public interface FragmentMarkerB {}
