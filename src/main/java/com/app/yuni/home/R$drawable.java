/*
 * Lists this module's drawable resource IDs as public static int fields of a class that cannot be
 * instantiated from outside. The fields are not final, so they are read at run time rather than
 * inlined, and they cannot serve as switch case labels. Any code may also reassign them, which
 * would change every later lookup. Values rise by exactly one in declaration order, from
 * 2131230996 to 2131231078, which covers 83 fields.
 */
package com.app.yuni.home;

public final class R$drawable {
  /**
   * Lowest value; the _enter, _mask, _selected and _yuni variants follow at 2131230997 through
   * 2131231000.
   */
  public static int home_ic_add_idol = 2131230996;

  public static int home_ic_add_idol_enter = 2131230997;

  public static int home_ic_add_idol_mask = 2131230998;

  public static int home_ic_add_idol_selected = 2131230999;

  public static int home_ic_add_idol_yuni = 2131231000;

  public static int home_ic_add_page_next = 2131231001;

  public static int home_ic_blue_underline = 2131231002;

  public static int home_ic_decorate = 2131231003;

  public static int home_ic_delete_warning = 2131231004;

  public static int home_ic_flash = 2131231005;

  public static int home_ic_flash_close = 2131231006;

  public static int home_ic_flash_entry_arrow = 2131231007;

  public static int home_ic_friend_header_toggle_arrow_theme = 2131231008;

  /**
   * Each go_ name comes as a plain, _theme and _white triple on consecutive values; for example,
   * go_album takes 2131231009 to 2131231011 and go_voice_call takes 2131231018 to 2131231020.
   */
  public static int home_ic_go_album = 2131231009;

  public static int home_ic_go_album_theme = 2131231010;

  public static int home_ic_go_album_white = 2131231011;

  public static int home_ic_go_chat = 2131231012;

  public static int home_ic_go_chat_theme = 2131231013;

  public static int home_ic_go_chat_white = 2131231014;

  public static int home_ic_go_take_photo = 2131231015;

  public static int home_ic_go_take_photo_theme = 2131231016;

  public static int home_ic_go_take_photo_white = 2131231017;

  public static int home_ic_go_voice_call = 2131231018;

  public static int home_ic_go_voice_call_theme = 2131231019;

  public static int home_ic_go_voice_call_white = 2131231020;

  public static int home_ic_heart = 2131231021;

  public static int home_ic_highly_recommend_checked = 2131231022;

  public static int home_ic_idol_authorization = 2131231023;

  public static int home_ic_idol_pag_mask = 2131231024;

  public static int home_ic_idol_profile_bottom_mack = 2131231025;

  public static int home_ic_idol_profile_card_selected = 2131231026;

  public static int home_ic_idol_profile_dot = 2131231027;

  /**
   * The three spark states sort alphabetically as extinguish, lit and rekindle, giving 2131231028,
   * 2131231029 and 2131231030.
   */
  public static int home_ic_idol_profile_spark_extinguish = 2131231028;

  public static int home_ic_idol_profile_spark_lit = 2131231029;

  public static int home_ic_idol_profile_spark_rekindle = 2131231030;

  public static int home_ic_idol_profile_timeline_line = 2131231031;

  public static int home_ic_idol_profile_title_decoration = 2131231032;

  public static int home_ic_idol_profile_title_line = 2131231033;

  public static int home_ic_labels_right_mask = 2131231034;

  public static int home_ic_not_recommend_checked = 2131231035;

  public static int home_ic_open_notification = 2131231036;

  public static int home_ic_open_sidebar = 2131231037;

  public static int home_ic_ordinary_checked = 2131231038;

  public static int home_ic_popup_shadow = 2131231039;

  public static int home_ic_recommend_checked = 2131231040;

  public static int home_ic_red_underline = 2131231041;

  public static int home_ic_selected = 2131231042;

  public static int home_ic_sound = 2131231043;

  public static int home_ic_spark = 2131231044;

  public static int home_ic_strongly_not_recommend_checked = 2131231045;

  public static int home_ic_task_bg_decorate = 2131231046;

  public static int home_ic_task_card_bg = 2131231047;

  public static int home_ic_task_card_bg_src = 2131231048;

  public static int home_ic_temp_idol = 2131231049;

  /**
   * Sorts between the home_ic_ and home_shape_ names because "ic" precedes "id", so this field
   * takes 2131231050 and the shape fields begin at 2131231051.
   */
  public static int home_idol_profile_year_bg = 2131231050;

  public static int home_shape_add_action_added_bg = 2131231051;

  public static int home_shape_add_action_delete_bg = 2131231052;

  public static int home_shape_add_idol_avatar_core = 2131231053;

  public static int home_shape_add_idol_avatar_ring = 2131231054;

  public static int home_shape_add_idol_chip = 2131231055;

  public static int home_shape_add_idol_orbit = 2131231056;

  /**
   * The normal and selected label shapes are adjacent, 2131231057 and 2131231058.
   */
  public static int home_shape_app_review_label_normal = 2131231057;

  public static int home_shape_app_review_label_selected = 2131231058;

  public static int home_shape_avatar_bg = 2131231059;

  public static int home_shape_flash_avatar_border = 2131231060;

  public static int home_shape_flash_avatar_clip = 2131231061;

  public static int home_shape_flash_entry_bg = 2131231062;

  public static int home_shape_flash_entry_dot_bg = 2131231063;

  public static int home_shape_flash_tag_bg = 2131231064;

  public static int home_shape_friend_header_toggle_bg = 2131231065;

  public static int home_shape_hero_placeholder = 2131231066;

  public static int home_shape_idol_profile_card_bg = 2131231067;

  public static int home_shape_idol_profile_panel_bg = 2131231068;

  public static int home_shape_idol_profile_tag_bg = 2131231069;

  public static int home_shape_idol_profile_work_group_bg = 2131231070;

  public static int home_shape_idol_profile_work_tag_bg = 2131231071;

  public static int home_shape_page_card = 2131231072;

  public static int home_shape_popup_notify_header_bg = 2131231073;

  public static int home_shape_popup_panel_bg = 2131231074;

  public static int home_shape_search_glow = 2131231075;

  public static int home_shape_sound_button_bg = 2131231076;

  public static int home_shape_task_btn_bg = 2131231077;

  /**
   * Last and highest value, 82 above home_ic_add_idol.
   */
  public static int home_shape_task_btn_complete_bg = 2131231078;

  /**
   * The private constructor stops instantiation from outside; the class only carries static
   * fields.
   */
  private R$drawable() {
  }
}
