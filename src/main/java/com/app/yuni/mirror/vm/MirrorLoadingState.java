package com.app.yuni.mirror.vm;

/**
 * Single shared instance with no equals of its own, so comparisons are by identity.
 */
public final class MirrorLoadingState extends MirrorUiState {
    public static final MirrorLoadingState INSTANCE = new MirrorLoadingState();
}
