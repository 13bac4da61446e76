/*
 * Holds the int identifier for the picker's index background color, in a class that cannot be
 * instantiated.
 */
package com.app.yuni.filepicker;

public final class R$color {
    public static int file_picker_index_bg_color = 2131099795;

    private R$color() {
    }
}
