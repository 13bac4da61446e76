/*
 * Holds drawable resource ids as public static int fields, passed to calls such as
 * ImageView.setImageResource. The fields are not final, so callers read each value at run time
 * instead of having it inlined at compile time.
 */
package com.app.yuni.mirror;

public final class R$drawable {
    /**
     * The private constructor keeps the class a holder of static fields only.
     */
    private R$drawable() {
    }

    public static int mirror_shape_idol_line = 2131231342;
    public static int mirror_ic_token_balance = 2131231338;
    public static int mirror_ic_mirror_tag = 2131231335;
    public static int mirror_ic_make_progress_bg = 2131231334;
    public static int mirror_bg_detail_make_btn = 2131231314;
    public static int mirror_ic_arrow_right = 2131231320;
    public static int mirror_ic_share = 2131231337;
    /**
     * This entry has no mirror_ prefix and a value separate from mirror_ic_gallery_favorite, so
     * the two are not interchangeable.
     */
    public static int gallery_favorite = 2131230995;
    public static int mirror_shape_photo_card_bg = 2131231344;
    public static int mirror_shape_dashed_border = 2131231339;
    public static int mirror_ic_gallery_favorite = 2131231328;
    public static int mirror_bg_pic_last = 2131231315;
    public static int mirror_ic_gallery_indicator = 2131231329;
    public static int mirror_bg_progress_bar = 2131231316;
    public static int mirror_shape_token_balance_bg = 2131231345;
    /**
     * The fields are declared out of value order, so neighbours in this list are not neighbours in
     * value.
     */
    public static int mirror_ic_banner_camera = 2131231322;
    public static int mirror_bg_progress_track = 2131231317;
    public static int mirror_ic_banner_look = 2131231324;
    public static int mirror_shape_hint_bg1 = 2131231340;
    public static int mirror_ic_banner_make_bg = 2131231326;
    public static int mirror_ic_make_head = 2131231333;
    public static int mirror_ic_last_time_bg = 2131231332;
    public static int mirror_ic_banner_make = 2131231325;
    public static int mirror_shape_hint_bg2 = 2131231341;
    public static int mirror_ic_image_save = 2131231331;
    public static int mirror_shape_photo_bg = 2131231343;
    public static int mirror_ic_image_menu = 2131231330;
    public static int mirror_ic_remake = 2131231336;
    public static int mirror_ic_cute_camera = 2131231327;
    public static int mirror_ic_add_photo = 2131231319;
    public static int mirror_ic_banner_hint_eye = 2131231323;
    public static int mirror_ic_banner_bg = 2131231321;
    public static int mirror_bg_tab_indicator = 2131231318;
}
