/*
 * Contract for views that take a listener reporting their pressed state.
 */
package com.calvilia.xwidget.view;

public interface IPressedStateHelper {

    void setOnPressedStateListener(OnPressedStateListener listener);
}
