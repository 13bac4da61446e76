/*
 * Holds layout resource ids that inflation calls such as LayoutInflater.inflate or setContentView
 * take. The 22 fields are declared out of value order, yet together they cover every value from
 * 2131558596 (mirror_dialog_image_preview_menu) to 2131558617 (mirror_video_detail_activity) with
 * no gaps or repeats.
 */
package com.app.yuni.mirror;

public final class R$layout {

    public static int mirror_gallery_page_fragment = 2131558599;
    public static int mirror_make_fragment = 2131558611;
    public static int mirror_permissions_denied_fragment = 2131558613;
    public static int mirror_photo_list_activity = 2131558615;
    public static int mirror_item_pictorial_book = 2131558609;
    public static int mirror_fragment = 2131558597;
    public static int mirror_item_photo_more = 2131558607;
    public static int mirror_item_user = 2131558610;
    public static int mirror_photo_detail_fragment = 2131558614;
    public static int mirror_item_gallery_detail = 2131558603;
    public static int mirror_item_mirror_banner = 2131558605;
    public static int mirror_idol_page_fragment = 2131558600;
    /**
     * The private constructor leaves the class as a holder of static fields only.
     */
    private R$layout() {
    }

    public static int mirror_make_progress_fragment = 2131558612;
    public static int mirror_item_gallery_tab = 2131558604;
    public static int mirror_item_photo = 2131558606;
    public static int mirror_gallery_detail_activity = 2131558598;
    public static int mirror_pictorial_book_activity = 2131558616;
    public static int mirror_item_floor_header = 2131558602;
    public static int mirror_video_detail_activity = 2131558617;
    public static int mirror_dialog_image_preview_menu = 2131558596;
    public static int mirror_image_preview_activity = 2131558601;
    public static int mirror_item_photo_with_text = 2131558608;
}
