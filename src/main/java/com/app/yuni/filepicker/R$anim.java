/*
 * Holds int identifiers for the picker's four preview animations. The fields are static but not
 * final, and the private constructor keeps the class from being instantiated.
 */
package com.app.yuni.filepicker;

public final class R$anim {
    public static int filepicker_preview_enter_from_bottom = 2130772009;
    public static int filepicker_preview_enter_hold = 2130772010;
    public static int filepicker_preview_exit_hold = 2130772011;
    public static int filepicker_preview_exit_to_bottom = 2130772012;

    private R$anim() {
    }
}
