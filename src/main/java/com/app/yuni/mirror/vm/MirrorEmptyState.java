/*
 * Stateless singleton MirrorUiState with no fields, shared through INSTANCE.
 */
package com.app.yuni.mirror.vm;

public final class MirrorEmptyState extends MirrorUiState {
    public static final MirrorEmptyState INSTANCE = new MirrorEmptyState();
}
