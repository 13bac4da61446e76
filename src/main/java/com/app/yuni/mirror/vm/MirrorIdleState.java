package com.app.yuni.mirror.vm;

/**
 * Single shared instance with no equals of its own, so comparisons are by identity.
 */
public final class MirrorIdleState extends MirrorUiState {
    public static final MirrorIdleState INSTANCE = new MirrorIdleState();
}
