/*
 * Holds int identifiers for the crop and preview text, including the titles, confirm and cancel
 * labels and the three crop failure messages. The fields are static but not final, and the class
 * cannot be instantiated.
 */
package com.app.yuni.filepicker;

public final class R$string {
    public static int filepicker_crop_cancel = 2131820758;
    public static int filepicker_crop_confirm = 2131820759;
    public static int filepicker_crop_failed = 2131820760;
    public static int filepicker_crop_load_failed = 2131820761;
    public static int filepicker_crop_save_failed = 2131820762;
    public static int filepicker_crop_title = 2131820763;
    public static int filepicker_preview_confirm = 2131820764;
    public static int filepicker_preview_title = 2131820765;

    private R$string() {
    }
}
