/*
 * Static integer ids for the welcome module's dimension resources, mostly margins, paddings and
 * text sizes named after the element they size.
 */
package com.app.yuni.welcome;

public final class R$dimen {
  /**
   * Not final, so no field here is a compile-time constant and none can serve as a switch case
   * label.
   */
  public static int welcome_privacy_confim_margin_left = 2131166023;

  public static int welcome_privacy_confim_margin_right = 2131166024;

  public static int welcome_privacy_confim_margin_top = 2131166025;

  public static int welcome_privacy_confim_padding_bottom = 2131166026;

  public static int welcome_privacy_confim_padding_top = 2131166027;

  public static int welcome_privacy_content_margin_left = 2131166028;

  public static int welcome_privacy_content_margin_right = 2131166029;

  public static int welcome_privacy_content_margin_top = 2131166030;

  public static int welcome_privacy_content_space = 2131166031;

  public static int welcome_privacy_content_textsize = 2131166032;

  public static int welcome_privacy_disagree_margin_left = 2131166033;

  public static int welcome_privacy_disagree_margin_right = 2131166034;

  public static int welcome_privacy_disagree_padding_bottom = 2131166035;

  public static int welcome_privacy_disagree_padding_top = 2131166036;

  /**
   * The load_so_pb group has four sizes: a height, a bottom margin, and left and right margins.
   */
  public static int welcome_privacy_load_so_pb_height = 2131166037;

  public static int welcome_privacy_load_so_pb_margin_bottom = 2131166038;

  public static int welcome_privacy_load_so_pb_margin_left = 2131166039;

  public static int welcome_privacy_load_so_pb_margin_right = 2131166040;

  public static int welcome_privacy_margin_left = 2131166041;

  public static int welcome_privacy_margin_right = 2131166042;

  public static int welcome_privacy_tip_margin_left = 2131166043;

  public static int welcome_privacy_tip_margin_right = 2131166044;

  public static int welcome_privacy_tip_text_size = 2131166045;

  public static int welcome_privacy_tip_top = 2131166046;

  /**
   * welcome_privacy_title is also a colour name and a string name; each R class keeps its own id
   * for it.
   */
  public static int welcome_privacy_title = 2131166047;

  public static int welcome_privacy_title_margin_top = 2131166048;

  /**
   * Private constructor: only static ids live here.
   */
  private R$dimen() {}
}
