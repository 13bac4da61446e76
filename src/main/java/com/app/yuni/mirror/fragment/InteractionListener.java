package com.app.yuni.mirror.fragment;

/**
 * Hilt entry point of MirrorGalleryFragment; declares no methods (nothing is injected).
 * HiltMirrorSubFragment only casts generatedComponent() to it; the component implements it
 * (app.di).
 */
public interface InteractionListener {}
