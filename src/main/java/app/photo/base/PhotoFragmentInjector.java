package app.photo.base;

/**
 * Hilt entry point of PhotoFragment; declares no methods (nothing is injected).
 * BaseViewModelFragment only casts generatedComponent() to it; the component implements it
 * (app.di).
 */
public interface PhotoFragmentInjector {}
