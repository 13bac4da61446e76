/*
 * Maps each color resource name to its int identifier through public static fields, and the
 * private constructor keeps the class from being instantiated. The fields are not final, so Java
 * does not inline them as compile-time constants. Each use reads the field when it runs, and an
 * assignment anywhere changes the value that every later reader sees.
 */
package com.app.yuni.common;

/**
 * color 资源类
 */
public final class R$color {
  /**
   * Every value in this class is larger than the one above it. The order follows the names,
   * compared character by character.
   */
  public static int colorAccent = 2131099697;
  public static int colorBlack = 2131099698;
  public static int colorBlack2 = 2131099699;
  public static int colorBlack3 = 2131099700;
  public static int colorBlack4 = 2131099701;
  public static int colorBlue = 2131099702;
  public static int colorBlue2 = 2131099703;
  public static int colorBlue3 = 2131099704;
  public static int colorGreen = 2131099705;
  public static int colorGrey1 = 2131099706;
  /**
   * colorGrey10 (2131099707) falls between colorGrey1 (2131099706) and colorGrey2 (2131099708)
   * because names sort by character, not by number.
   */
  public static int colorGrey10 = 2131099707;
  public static int colorGrey2 = 2131099708;
  public static int colorGrey3 = 2131099709;
  public static int colorGrey4 = 2131099710;
  public static int colorGrey5 = 2131099711;
  public static int colorGrey6 = 2131099712;
  public static int colorGrey7 = 2131099713;
  public static int colorGrey8 = 2131099714;
  public static int colorGrey9 = 2131099715;
  public static int colorHome = 2131099716;
  public static int colorLine = 2131099717;
  public static int colorPrimary = 2131099718;
  public static int colorRed = 2131099719;
  public static int colorRed1 = 2131099720;
  public static int colorRed2 = 2131099721;
  public static int colorRed3 = 2131099722;
  public static int colorRed4 = 2131099723;
  public static int colorWhite = 2131099724;
  public static int colorWhite3 = 2131099725;
  /**
   * color_random_item follows colorWhite3 because uppercase letters sort before the underscore.
   */
  public static int color_random_item = 2131099726;
  public static int color_random_item_1 = 2131099727;
  public static int color_random_item_2 = 2131099728;
  public static int color_random_item_3 = 2131099729;
  public static int color_random_item_4 = 2131099730;
  public static int color_random_item_5 = 2131099731;
  public static int color_random_item_7 = 2131099732;
  public static int common_image_load_failed_bg = 2131099733;
  public static int common_image_load_failed_text = 2131099734;
  /**
   * The run breaks here: common_image_load_failed_text is 2131099734 and dialog_bgd is 2131099773,
   * a jump of 39. An id cannot be reached by adding an offset to a neighbour's id, so look each
   * one up by its field.
   */
  public static int dialog_bgd = 2131099773;
  public static int dialog_bgd_btn_secondary = 2131099774;
  /**
   * dialog_bgd_mask has _dark and _light variants that take the next two values. They are separate
   * resources, and nothing in this class links them.
   */
  public static int dialog_bgd_mask = 2131099775;
  public static int dialog_bgd_mask_dark = 2131099776;
  public static int dialog_bgd_mask_light = 2131099777;
  public static int dialog_divider = 2131099778;
  public static int general_bgd_btn_disable = 2131099798;
  public static int general_bgd_btn_primary = 2131099799;
  public static int general_bgd_btn_primary_pressed = 2131099800;
  public static int general_bgd_btn_secondary = 2131099801;
  public static int general_bgd_btn_secondary_2 = 2131099802;
  public static int general_text_btn_black = 2131099803;
  public static int general_text_btn_blue = 2131099804;
  public static int general_text_btn_disable = 2131099805;
  public static int general_text_btn_inactive = 2131099806;
  public static int general_text_btn_red = 2131099807;
  public static int general_text_btn_white = 2131099808;
  public static int general_text_link = 2131099809;
  public static int general_text_primary_1 = 2131099810;
  public static int general_text_primary_2 = 2131099811;
  public static int general_text_quaternary_1 = 2131099812;
  public static int general_text_quaternary_2 = 2131099813;
  public static int general_text_secondary_1 = 2131099814;
  public static int general_text_secondary_2 = 2131099815;
  public static int general_text_tertiary_1 = 2131099816;
  public static int general_text_tertiary_2 = 2131099817;
  public static int general_text_white = 2131099818;
  public static int gradient_center = 2131099819;
  public static int gradient_end = 2131099820;
  public static int gradient_start = 2131099821;
  public static int guide_btn_close_normal = 2131099822;
  public static int guide_btn_highlight = 2131099823;
  public static int guideline_review_btn_bgd = 2131099824;
  public static int homepage_bgd = 2131099829;
  public static int homepage_bgd_btn_badge = 2131099830;
  public static int homepage_bgd_btn_float = 2131099831;
  public static int homepage_bgd_btn_primary = 2131099832;
  public static int homepage_bgd_btn_secondary = 2131099833;
  public static int homepage_bgd_card = 2131099834;
  public static int homepage_mask_gradient_center = 2131099835;
  public static int homepage_mask_gradient_end = 2131099836;
  public static int homepage_mask_gradient_start = 2131099837;
  public static int homepage_stroke_btn_float = 2131099838;
  /**
   * Four loding_ entries cover start and end for black and white. Because they are ordered by
   * name, both end values come before both start values.
   */
  public static int loding_end_black = 2131099843;
  public static int loding_end_white = 2131099844;
  public static int loding_start_black = 2131099845;
  public static int loding_start_white = 2131099846;
  /**
   * The login_ names come in seven pairs, each base name followed by a _dark twin one value
   * higher, as with login_dialog_bgd at 2131099847 and login_dialog_bgd_dark at 2131099848. The
   * pairing exists only in the names.
   */
  public static int login_dialog_bgd = 2131099847;
  public static int login_dialog_bgd_dark = 2131099848;
  public static int login_dialog_divider = 2131099849;
  public static int login_dialog_divider_dark = 2131099850;
  public static int login_general_text_link = 2131099851;
  public static int login_general_text_link_dark = 2131099852;
  public static int login_general_text_primary_1 = 2131099853;
  public static int login_general_text_primary_1_dark = 2131099854;
  public static int login_general_text_primary_2 = 2131099855;
  public static int login_general_text_primary_2_dark = 2131099856;
  public static int login_general_text_secondary_1 = 2131099857;
  public static int login_general_text_secondary_1_dark = 2131099858;
  public static int login_general_text_tertiary_1 = 2131099859;
  public static int login_general_text_tertiary_1_dark = 2131099860;
  /**
   * Another gap: login_general_text_tertiary_1_dark ends at 2131099860, and msg_bgd starts at
   * 2131100480, which is 620 higher.
   */
  public static int msg_bgd = 2131100480;
  public static int msg_bgd_float = 2131100481;
  public static int msg_bgd_list_highlight = 2131100482;
  public static int msg_divider_story = 2131100483;
  public static int msg_stroke_story = 2131100484;
  public static int popover_bgd = 2131100543;
  public static int post_bgd = 2131100544;
  public static int post_bgd_btn_float = 2131100545;
  public static int post_bgd_btn_lightup = 2131100546;
  public static int post_bgd_input = 2131100547;
  public static int post_bgd_input_pressed = 2131100548;
  public static int post_bgd_lightup_info = 2131100549;
  public static int post_bgd_msg_mine = 2131100550;
  public static int post_bgd_msg_mine_deep = 2131100551;
  public static int post_bgd_msg_note = 2131100552;
  public static int post_bgd_msg_others = 2131100553;
  public static int post_bgd_msg_others_deep = 2131100554;
  public static int post_bgd_pagination = 2131100555;
  public static int post_bgd_tool_bar = 2131100556;
  public static int post_bgd_tool_bar_lightup = 2131100557;
  public static int post_divider = 2131100558;
  public static int post_divider_post = 2131100559;
  public static int post_stroke_btn_float = 2131100560;
  public static int post_stroke_btn_lightup = 2131100561;
  public static int post_text_btn_float = 2131100562;
  public static int post_text_msg_link = 2131100563;
  public static int profile_bgd = 2131100572;
  public static int profile_bgd_btn_msg = 2131100573;
  public static int profile_bgd_btn_switch = 2131100574;
  public static int profile_bgd_btn_switch_highlight = 2131100575;
  public static int profile_bgd_card = 2131100576;
  public static int profile_bgd_note = 2131100577;
  public static int profile_stroke_btn_msg = 2131100578;
  /**
   * rc_bgd_msg_mine sorts ahead of the record_ entries because rc comes before re.
   */
  public static int rc_bgd_msg_mine = 2131100582;
  public static int rc_conversation_item_normal = 2131100583;
  public static int rc_conversation_item_pressed = 2131100584;
  public static int record_bgd_btn_holding = 2131100585;
  public static int record_bgd_btn_preparing = 2131100586;
  public static int record_bgd_view_cancel = 2131100587;
  public static int record_bgd_view_normal = 2131100588;
  public static int record_mask_gradient_end = 2131100589;
  public static int record_mask_gradient_start = 2131100590;
  public static int record_text_audio_view = 2131100591;
  public static int record_text_btn_holding = 2131100592;
  public static int record_toolbar_play_text = 2131100593;
  public static int settings_bgd = 2131100601;
  public static int settings_bgd_card = 2131100602;
  public static int settings_bgd_secondary = 2131100603;
  public static int settings_divider = 2131100604;
  public static int signup_bgd = 2131100606;
  public static int signup_bgd_avatar_placeholder = 2131100607;
  public static int signup_bgd_btn_gender_female = 2131100608;
  public static int signup_bgd_btn_gender_male = 2131100609;
  public static int signup_bgd_input = 2131100610;
  public static int signup_bgd_input_invitation = 2131100611;
  public static int signup_bgd_invitation = 2131100612;
  public static int splash_bg = 2131100613;
  public static int tab_bar_bgd_homepage = 2131100621;
  public static int tab_bar_bgd_msg = 2131100622;
  public static int tab_bar_bgd_profile = 2131100623;
  public static int tab_bar_divider = 2131100624;
  public static int three_tips_bkg = 2131100627;
  public static int transparent = 2131100630;

  private R$color() {
  }
}
