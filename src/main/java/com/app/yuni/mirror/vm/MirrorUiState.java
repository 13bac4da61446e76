/*
 * Abstract base extended by the Idle, Loading, Empty, Success and Error states; it declares no
 * members.
 */
package com.app.yuni.mirror.vm;

public abstract class MirrorUiState {
}
