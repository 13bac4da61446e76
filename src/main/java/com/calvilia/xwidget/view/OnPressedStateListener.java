/*
 * Callback that receives a view's pressed state as a single boolean.
 */
package com.calvilia.xwidget.view;

public interface OnPressedStateListener {
    void onPressedStatusChanged(boolean isPressed);
}
