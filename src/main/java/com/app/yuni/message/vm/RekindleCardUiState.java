/*
 * Immutable UI state that holds one card count. Equality, hashing and the string form are based on
 * that count, so a new instance with the same count equals the old one.
 */
package com.app.yuni.message.vm;


public final class RekindleCardUiState {
    /**
     * Stored as given, with no range check.
     */
    public final int cardCount;

    public RekindleCardUiState(int cardCount) {
        this.cardCount = cardCount;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RekindleCardUiState)) {
            return false;
        }
        return this.cardCount == ((RekindleCardUiState) other).cardCount;
    }

    public int hashCode() {
        return Integer.hashCode(this.cardCount);
    }

    public String toString() {
        return "RekindleCardUiState(cardCount=" + this.cardCount + ")";
    }
}
