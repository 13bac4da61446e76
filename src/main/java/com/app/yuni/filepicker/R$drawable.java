/*
 * Holds int identifiers for the picker's drawables, one static field per name. The fields are not
 * final, so any code reading them sees whatever value is current. The private constructor keeps
 * the class from being instantiated.
 */
package com.app.yuni.filepicker;

public final class R$drawable {
    /**
     * The `filepicker_ic_file_*` and `filepicker_ic_music_*` names pair one icon with each file or
     * audio kind, plus `common` entries alongside them.
     */
    public static int filepicker_ic_choose_total_size = 2131230964;
    public static int filepicker_ic_choose_total_time = 2131230965;
    public static int filepicker_ic_delete_item = 2131230966;
    public static int filepicker_ic_file_apk = 2131230967;
    public static int filepicker_ic_file_common = 2131230968;
    public static int filepicker_ic_file_excel = 2131230969;
    public static int filepicker_ic_file_folder = 2131230970;
    public static int filepicker_ic_file_gif = 2131230971;
    public static int filepicker_ic_file_image_common = 2131230972;
    public static int filepicker_ic_file_jpg = 2131230973;
    public static int filepicker_ic_file_no_data = 2131230974;
    public static int filepicker_ic_file_pdf = 2131230975;
    public static int filepicker_ic_file_png = 2131230976;
    public static int filepicker_ic_file_ppt = 2131230977;
    public static int filepicker_ic_file_txt = 2131230978;
    public static int filepicker_ic_file_video = 2131230979;
    public static int filepicker_ic_file_webp = 2131230980;
    public static int filepicker_ic_file_word = 2131230981;
    public static int filepicker_ic_file_zip = 2131230982;
    public static int filepicker_ic_music_common = 2131230983;
    public static int filepicker_ic_music_flac = 2131230984;
    public static int filepicker_ic_music_m4a = 2131230985;
    public static int filepicker_ic_music_mp3 = 2131230986;
    public static int filepicker_ic_music_wav = 2131230987;
    public static int filepicker_ic_scale_image = 2131230988;
    public static int filepicker_ic_tab_selected_indicator = 2131230989;
    public static int filepicker_item_decroration_line = 2131230990;
    public static int filepicker_placeholder_image = 2131230991;
    public static int filepicker_progress_drawable = 2131230992;
    public static int filepicker_tab_selected_indicator = 2131230993;
    public static int filepicker_thumb_drawable = 2131230994;
    /**
     * The `ic_file_picker_*` and `ic_filepicker_*` entries cover toolbar, selection and
     * player-control icons.
     */
    public static int ic_file_picker_arrow_down = 2131231096;
    public static int ic_file_picker_back = 2131231097;
    public static int ic_file_picker_center_play_btn = 2131231098;
    public static int ic_file_picker_close = 2131231099;
    public static int ic_file_picker_folder_selected = 2131231100;
    public static int ic_file_picker_selected = 2131231101;
    public static int ic_file_picker_unselected = 2131231102;
    public static int ic_filepicker_fullscreen = 2131231103;
    public static int ic_filepicker_fullscreen_exit = 2131231104;
    public static int ic_filepicker_pause = 2131231105;
    public static int ic_filepicker_play = 2131231106;
    /**
     * The two mask drawables are overlays, one for the delete preview and one for the selection
     * state.
     */
    public static int item_filepicker_delete_preview_select_mask = 2131231120;
    public static int item_filepicker_select_mask = 2131231121;
    public static int youling = 2131231422;

    private R$drawable() {
    }
}
