/*
 * Holds view ids used to find views inside this package's layouts, for example with findViewById.
 * Several names appear in both camelCase and snake_case. Each spelling is its own id with its own
 * value, so code must use the exact name the layout declares.
 */
package com.app.yuni.mirror;

public final class R$id {
    /**
     * The constructor is private so the class is never instantiated; only its static fields are
     * used.
     */
    private R$id() {
    }

    public static int tv_more = 2131362910;
    public static int tv_name = 2131362911;
    public static int view_tab_indicator = 2131363039;
    public static int ll_header = 2131362365;
    public static int ll_estimate = 2131362359;
    public static int btnGranted = 2131361936;
    public static int btnMake = 2131361937;
    public static int tvDescription = 2131362787;
    public static int rv_tabs = 2131362608;
    public static int tv_make_photo = 2131362904;
    public static int iv_gallery_photo = 2131362255;
    public static int statusBarView = 2131362677;
    /**
     * cl_toolbar and clToolbar hold different values, so a lookup with the wrong spelling finds no
     * view or a different one.
     */
    public static int cl_toolbar = 2131362002;
    public static int tvFloorTitle = 2131362790;
    public static int pag_gallery_photo = 2131362529;
    public static int iv_tag = 2131362298;
    public static int tvAll = 2131362784;
    public static int iv_more = 2131362274;
    public static int ll_save = 2131362378;
    public static int cl_start = 2131362001;
    public static int tvTag = 2131362796;
    public static int ll_remake = 2131362377;
    public static int fyLast = 2131362186;
    /**
     * ivBack and iv_back are separate ids in the same way.
     */
    public static int ivBack = 2131362224;
    public static int btn_make_photo = 2131361946;
    public static int ll_title = 2131362397;
    public static int ivDelect = 2131362227;
    public static int pag_progress_pen = 2131362530;
    /**
     * tv_special_requirement and tv_special_requirement_subtitle are two separate ids with
     * adjacent values, 2131362966 and 2131362967.
     */
    public static int tv_special_requirement = 2131362966;
    public static int photo_view = 2131362547;
    public static int flSel = 2131362152;
    public static int fl_token = 2131362175;
    public static int pb_download = 2131362541;
    public static int cl_content = 2131361984;
    public static int tvMirror = 2131362792;
    public static int ll_download_progress = 2131362356;
    public static int tv_upload_image_subtitle = 2131362992;
    public static int tvFloorSubTitle = 2131362789;
    public static int constraint = 2131362012;
    public static int clBottom = 2131361977;
    public static int iv_photo = 2131362277;
    public static int tvAuthor = 2131362785;
    public static int tv_remake_count = 2131362942;
    public static int view_top_bg = 2131363042;
    public static int iv_back = 2131362234;
    public static int tvCount = 2131362786;
    public static int rv_gallery = 2131362597;
    public static int clToolbar = 2131361979;
    public static int tvPhoto = 2131362794;
    public static int tv_title = 2131362985;
    /**
     * view_pager and viewPager also differ in value: 2131363035 against 2131363032.
     */
    public static int view_pager = 2131363035;
    public static int iv_banner = 2131362235;
    public static int view_progress_bar = 2131363037;
    public static int tv_download_percent = 2131362855;
    public static int tvSubtitle = 2131362795;
    public static int llFloorsContainer = 2131362337;
    public static int tvPercent = 2131362793;
    public static int fl_banner_card = 2131362156;
    public static int tv_special_requirement_subtitle = 2131362967;
    public static int ll_delete = 2131362355;
    public static int ll_bottom_bar = 2131362343;
    public static int ivPictorialBook = 2131362229;
    public static int rv_users = 2131362609;
    public static int tvEstimateTime = 2131362788;
    public static int llContainer = 2131362336;
    public static int ll_share = 2131362388;
    public static int tv_upload_image_title = 2131362993;
    public static int tv_tab = 2131362976;
    public static int rv_photos = 2131362602;
    public static int tvMake = 2131362791;
    public static int pb_make_photo = 2131362543;
    public static int refreshLayout = 2131362577;
    public static int banner = 2131361911;
    public static int tvTitle = 2131362804;
    /**
     * player_view (2131362553) and playerView (2131362551) are distinct, as are status_bar_view
     * and statusBarView.
     */
    public static int player_view = 2131362553;
    public static int llProgress = 2131362338;
    public static int ll_photo_container = 2131362374;
    public static int viewPager = 2131363032;
    public static int pag_view = 2131362531;
    public static int clContentContainer = 2131361978;
    public static int tvWatermark = 2131362805;
    public static int status_bar_view = 2131362679;
    public static int playerView = 2131362551;
    public static int ivCb = 2131362225;
    public static int ivCurrentPhoto = 2131362226;
    public static int ivEye = 2131362228;
    public static int iv_last_photo = 2131362265;
}
