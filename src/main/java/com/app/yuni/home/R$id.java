/*
 * Lists view ID resources for this module as non-final public static ints in a class with a
 * private constructor. Because the fields are not constant expressions, code cannot use them as
 * switch case labels and must compare with if chains instead. Any code could also reassign them.
 * Fields appear in character-code order of their names and their values rise strictly in that same
 * order. Unlike the other resource tables here, the values have gaps, so no ID can be derived from
 * another by adding an offset.
 */
package com.app.yuni.home;

public final class R$id {
  /**
   * Lowest value, 2131361853; the next field is 2131361922, a gap of 69.
   */
  public static int actionCard = 2131361853;

  public static int base_status_bar_view = 2131361922;

  public static int btn_add_friend = 2131361938;

  public static int btn_confirm = 2131361943;

  public static int btn_primary_action = 2131361948;

  public static int btn_submit = 2131361951;

  public static int cl_accompany_info = 2131361980;

  public static int cl_dialog_content = 2131361985;

  public static int cl_flash_entry = 2131361987;

  /**
   * Jumps from 2131361987 for cl_flash_entry to 2131362153 here, a gap of 166.
   */
  public static int fl_asset = 2131362153;

  public static int fl_avatar = 2131362154;

  public static int fl_avatar_host = 2131362155;

  public static int fl_checked = 2131362157;

  public static int fl_decoration = 2131362160;

  public static int fl_fragment_container = 2131362162;

  public static int fl_friend_header = 2131362163;

  public static int fl_hero_container = 2131362164;

  public static int fl_top_bar = 2131362176;

  /**
   * Follows fl_top_bar because '_' has a lower character code than lowercase letters. The same
   * ordering puts rvTaskList before rv_idol_curve and the tvTask fields before the tv_ fields,
   * since uppercase letters sort before '_'.
   */
  public static int flashCard = 2131362179;

  public static int flash_progress_view = 2131362180;

  public static int group_friend_stats = 2131362194;

  public static int header_view = 2131362198;

  public static int iv_add_idol = 2131362230;

  public static int iv_avatar = 2131362232;

  public static int iv_back = 2131362234;

  public static int iv_card_avatar = 2131362238;

  public static int iv_close = 2131362240;

  public static int iv_cover = 2131362242;

  public static int iv_decorate = 2131362244;

  public static int iv_enter = 2131362250;

  public static int iv_flash_arrow = 2131362253;

  public static int iv_flash_image = 2131362254;

  public static int iv_heart = 2131362258;

  public static int iv_idol = 2131362259;

  public static int iv_look = 2131362271;

  public static int iv_notification = 2131362275;

  public static int iv_open_side = 2131362276;

  /**
   * The five iv_score fields are consecutive, 2131362283 to 2131362287, so score n maps to
   * 2131362282 plus n in the shown values.
   */
  public static int iv_score_1 = 2131362283;

  public static int iv_score_2 = 2131362284;

  public static int iv_score_3 = 2131362285;

  public static int iv_score_4 = 2131362286;

  public static int iv_score_5 = 2131362287;

  public static int iv_select = 2131362288;

  public static int iv_spark = 2131362290;

  /**
   * The three ta underline IDs take 2131362294 to 2131362296; iv_underline then skips to
   * 2131362301.
   */
  public static int iv_sticky_ta_underline = 2131362294;

  public static int iv_sticky_yuni_ta_underline = 2131362295;

  public static int iv_ta_underline = 2131362296;

  public static int iv_underline = 2131362301;

  public static int iv_warning = 2131362302;

  public static int iv_warning_shadow = 2131362303;

  public static int iv_yuni = 2131362304;

  public static int iv_yuni_ta_underline = 2131362305;

  public static int layout_fixed_title_bar = 2131362314;

  public static int layout_pill = 2131362317;

  public static int layout_sticky_tab_content = 2131362319;

  public static int layout_sticky_tabs = 2131362320;

  public static int layout_text_stack = 2131362321;

  public static int layout_work_content = 2131362323;

  public static int ll_content = 2131362351;

  public static int ll_content_panel = 2131362353;

  public static int ll_first_tag_row = 2131362360;

  public static int ll_flash_action = 2131362361;

  public static int ll_flash_content = 2131362362;

  public static int ll_flash_tag = 2131362363;

  public static int ll_friend_header_toggle = 2131362364;

  /**
   * The ll_score fields run 2131362379 to 2131362383, and ll_score_group follows at 2131362384.
   */
  public static int ll_score_1 = 2131362379;

  public static int ll_score_2 = 2131362380;

  public static int ll_score_3 = 2131362381;

  public static int ll_score_4 = 2131362382;

  public static int ll_score_5 = 2131362383;

  public static int ll_score_group = 2131362384;

  public static int ll_scroll_tabs = 2131362385;

  public static int ll_second_tag_row = 2131362386;

  /**
   * The four tab containers take consecutive values 2131362390 to 2131362393, with the sticky pair
   * first.
   */
  public static int ll_sticky_tab_ta = 2131362390;

  public static int ll_sticky_tab_yuni_ta = 2131362391;

  public static int ll_tab_ta = 2131362392;

  public static int ll_tab_yuni_ta = 2131362393;

  /**
   * Jumps from 2131362393 to 2131362528, a gap of 135.
   */
  public static int pag_flash_view = 2131362528;

  public static int photo_view = 2131362547;

  public static int pi_idol_pag = 2131362548;

  public static int player_flash_video = 2131362552;

  public static int popup_panel = 2131362560;

  public static int progress_intimacy = 2131362567;

  public static int rvTaskList = 2131362593;

  public static int rv_idol_curve = 2131362598;

  public static int rv_labels = 2131362599;

  public static int rv_looks = 2131362600;

  public static int rv_works = 2131362610;

  public static int status_bar_view = 2131362679;

  public static int sv_content = 2131362685;

  public static int taskCard = 2131362706;

  public static int top_view_bg = 2131362771;

  /**
   * The seven tvTask fields are consecutive, 2131362797 to 2131362803.
   */
  public static int tvTaskAction = 2131362797;

  public static int tvTaskDescription = 2131362798;

  public static int tvTaskHeader = 2131362799;

  public static int tvTaskName = 2131362800;

  public static int tvTaskSummaryPrefix = 2131362801;

  public static int tvTaskSummarySuffix = 2131362802;

  public static int tvTaskSummaryValue = 2131362803;

  public static int tv_accompany_day = 2131362807;

  public static int tv_action = 2131362808;

  /**
   * The four tv_action_ fields take 2131362809 to 2131362812, ordered album, call, chat, photo.
   */
  public static int tv_action_album = 2131362809;

  public static int tv_action_call = 2131362810;

  public static int tv_action_chat = 2131362811;

  public static int tv_action_photo = 2131362812;

  public static int tv_add_friend = 2131362814;

  public static int tv_authorize = 2131362822;

  public static int tv_birthday_value = 2131362827;

  public static int tv_birthplace_value = 2131362828;

  public static int tv_brand = 2131362829;

  public static int tv_caption = 2131362832;

  public static int tv_card_description = 2131362834;

  public static int tv_card_title = 2131362835;

  public static int tv_constellation_value = 2131362841;

  public static int tv_content = 2131362844;

  public static int tv_description = 2131362848;

  public static int tv_flash_desc = 2131362864;

  public static int tv_flash_idol_name = 2131362865;

  public static int tv_friend_header_toggle = 2131362866;

  public static int tv_go_login = 2131362870;

  public static int tv_idol_name = 2131362874;

  public static int tv_intimacy = 2131362883;

  public static int tv_intimacy_max = 2131362885;

  public static int tv_introduction_value = 2131362887;

  public static int tv_job_value = 2131362894;

  public static int tv_label = 2131362895;

  public static int tv_level = 2131362896;

  public static int tv_level_value = 2131362897;

  public static int tv_loading_title = 2131362900;

  public static int tv_logo = 2131362902;

  public static int tv_mbti_value = 2131362905;

  public static int tv_meta = 2131362908;

  public static int tv_name = 2131362911;

  public static int tv_page_title = 2131362925;

  public static int tv_publish_time = 2131362939;

  /**
   * The tv_score fields run 2131362950 to 2131362954, the third consecutive group of five score
   * IDs after the iv_ and ll_ groups.
   */
  public static int tv_score_1 = 2131362950;

  public static int tv_score_2 = 2131362951;

  public static int tv_score_3 = 2131362952;

  public static int tv_score_4 = 2131362953;

  public static int tv_score_5 = 2131362954;

  public static int tv_spark_status = 2131362963;

  public static int tv_sticky_tab_ta = 2131362968;

  public static int tv_sticky_tab_yuni_ta = 2131362969;

  public static int tv_subtitle = 2131362972;

  public static int tv_subtitle_tag = 2131362973;

  public static int tv_tab_ta = 2131362977;

  public static int tv_tab_yuni_ta = 2131362979;

  public static int tv_title = 2131362985;

  public static int tv_year = 2131363001;

  /**
   * The v_ fields are not contiguous: 2131363012, then 2131363016 to 2131363018, then 2131363021
   * to 2131363023, then 2131363025.
   */
  public static int v_center_anchor = 2131363012;

  public static int v_flash_card_bg = 2131363016;

  public static int v_flash_dot = 2131363017;

  public static int v_flash_halo = 2131363018;

  public static int v_search_loading = 2131363021;

  public static int v_status_bar = 2131363022;

  public static int v_title_mark = 2131363023;

  public static int v_top_glow = 2131363025;

  public static int view_pager = 2131363035;

  public static int view_timeline_dot = 2131363040;

  public static int view_timeline_line = 2131363041;

  /**
   * Highest value, 2131363051.
   */
  public static int vp_idol_pag = 2131363051;

  /**
   * The private constructor stops instantiation from outside; the class only carries static
   * fields.
   */
  private R$id() {
  }
}
