/*
 * Methodless listener type for the recognition session; NuiCallbackHandler casts it to
 * MessageNuiCallback.
 */
package com.app.yuni.message.nui;

public interface NuiListener {
}
