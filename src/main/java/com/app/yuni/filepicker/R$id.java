/*
 * Holds int identifiers for views in the picker's layouts, one static, non-final field per view
 * name. View binding turns these snake_case names into camelCase fields: `rv_selected` is read as
 * `binding.rvSelected`, `recycler_view` as `binding.recyclerView` and `iv_arrow_down` as
 * `binding.ivArrowDown`.
 */
package com.app.yuni.filepicker;

public final class R$id {
    public static int base_status_bar_view = 2131361922;
    public static int btn_confirm = 2131361943;
    public static int cbox_original = 2131361963;
    public static int cl_bottom_bar = 2131361983;
    public static int cl_root = 2131361996;
    public static int cl_select_area = 2131361998;
    public static int cl_select_delete = 2131361999;
    public static int cl_toolbar = 2131362002;
    public static int controller = 2131362017;
    public static int crop_overlay = 2131362022;
    /**
     * The `exo_` names are the IDs ExoPlayer's player controls look up, so a custom controller
     * layout must keep them for those controls to work.
     */
    public static int exo_duration = 2131362097;
    public static int exo_play = 2131362114;
    public static int exo_play_pause = 2131362115;
    public static int exo_position = 2131362117;
    public static int exo_progress = 2131362119;
    public static int fl_container = 2131362158;
    public static int fl_select_index = 2131362171;
    /**
     * Read through `binding.ivArrowDown`; the popup dismiss listener rotates this view back to 0
     * degrees.
     */
    public static int iv_arrow_down = 2131362231;
    public static int iv_back = 2131362234;
    public static int iv_cover = 2131362242;
    public static int iv_cover_image = 2131362243;
    public static int iv_delete = 2131362245;
    public static int iv_play_btn = 2131362278;
    public static int iv_preview_image = 2131362281;
    public static int iv_select = 2131362288;
    public static int iv_select_state = 2131362289;
    public static int iv_tab_indicator = 2131362297;
    public static int ll_bottom_bar = 2131362343;
    public static int ll_empty = 2131362357;
    public static int ll_original = 2131362370;
    public static int ll_preview = 2131362375;
    public static int photo_view = 2131362547;
    public static int playerView = 2131362551;
    /**
     * Read through `binding.recyclerView`; row refreshes after a selection change target this main
     * grid.
     */
    public static int recycler_view = 2131362576;
    /**
     * Read through `binding.rvSelected`, the strip that the scroll callbacks move by index or
     * offset.
     */
    public static int rv_selected = 2131362607;
    public static int select_type_tab_layout = 2131362633;
    public static int status_bar_space = 2131362678;
    public static int status_bar_view = 2131362679;
    public static int tab_layout = 2131362692;
    public static int top_action_bar = 2131362770;
    public static int tv_album = 2131362818;
    public static int tv_album_number = 2131362819;
    public static int tv_cancel = 2131362830;
    public static int tv_duration = 2131362856;
    public static int tv_edit = 2131362857;
    public static int tv_index = 2131362875;
    public static int tv_info = 2131362877;
    public static int tv_name = 2131362911;
    public static int tv_no_data = 2131362915;
    public static int tv_original = 2131362922;
    public static int tv_preview = 2131362932;
    public static int tv_select = 2131362957;
    public static int tv_select_index = 2131362958;
    public static int tv_tab_title = 2131362978;
    public static int tv_title = 2131362985;
    public static int video_player_view = 2131363030;
    public static int video_root = 2131363031;
    public static int view_line = 2131363033;
    public static int view_pager = 2131363035;
    public static int view_pager2 = 2131363036;

    private R$id() {
    }
}
