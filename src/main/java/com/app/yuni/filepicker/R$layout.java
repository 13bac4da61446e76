/*
 * Holds int identifiers for the picker's activity, dialog, fragment and list-item layouts, as
 * non-final statics in a class that cannot be instantiated.
 */
package com.app.yuni.filepicker;

public final class R$layout {
    public static int activity_filepicker_image_preview = 2131558429;
    public static int activity_filepicker_main = 2131558430;
    public static int activity_filepicker_video_preview = 2131558431;
    public static int dialog_file_picker_preview = 2131558466;
    public static int dialog_file_picker_selected_preview = 2131558467;
    public static int dialog_filepicker_image_preview = 2131558468;
    public static int dialog_filepicker_video_preview = 2131558469;
    public static int file_picker_folder_choose_dialog = 2131558482;
    public static int file_picker_folder_choose_dialog_item = 2131558483;
    public static int file_picker_footer_placeholder = 2131558484;
    /**
     * Used by `FilePickerRecyclerSetup` type 0 as the grid row layout.
     */
    public static int file_picker_item_rv_album = 2131558485;
    public static int file_picker_item_rv_album_just_selected = 2131558486;
    /**
     * Used by `FilePickerRecyclerSetup` for any type other than 0 or 1, the selected strip.
     */
    public static int file_picker_item_rv_album_selected = 2131558487;
    /**
     * Used by `FilePickerRecyclerSetup` type 1 as the audio row layout.
     */
    public static int file_picker_item_rv_audio_album = 2131558488;
    public static int file_picker_video_player = 2131558489;
    public static int filepicker_activity_album = 2131558490;
    public static int filepicker_activity_image_crop_preview = 2131558491;
    public static int filepicker_fragment_album = 2131558492;
    public static int filepicker_item_album_tab = 2131558493;
    public static int filepicker_video_preview_controller = 2131558494;
    public static int fragment_filepicker_home = 2131558495;

    private R$layout() {
    }
}
