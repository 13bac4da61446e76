/*
 * Static integer ids for the welcome module's views, among them the invite card, the dialog, the
 * logos and the privacy buttons, used to find views by id.
 */
package com.app.yuni.welcome;

public final class R$id {
  /**
   * Not final, so each read fetches the field at run time rather than using an inlined constant.
   */
  public static int cl_invite_card = 2131361991;

  public static int et_invite_code = 2131362082;

  public static int fl_dialog = 2131362161;

  public static int fl_invite_code_input = 2131362165;

  public static int fl_invite_input_label = 2131362166;

  public static int iv_dialog = 2131362246;

  public static int iv_invite_arrow = 2131362262;

  public static int iv_invite_decorate = 2131362263;

  public static int iv_invite_tips = 2131362264;

  public static int iv_logo = 2131362269;

  public static int iv_logo_name = 2131362270;

  public static int ll_invite_subtitle = 2131362366;

  public static int ll_invite_tips = 2131362367;

  /**
   * Named status_bar_view here, while the web module's R$id names its field base_status_bar_view.
   */
  public static int status_bar_view = 2131362679;

  public static int tv_confirm = 2131362839;

  public static int tv_confirm_privacy = 2131362840;

  public static int tv_disagree_privacy = 2131362851;

  public static int tv_invite_description = 2131362888;

  public static int tv_invite_input_label = 2131362889;

  public static int tv_invite_tips = 2131362890;

  public static int tv_invite_title = 2131362891;

  public static int tv_privacy_content_2 = 2131362934;

  public static int tv_privacy_content_3 = 2131362935;

  public static int v_top_glow = 2131363025;

  /**
   * Private, so no instance can be made outside the class.
   */
  private R$id() {}
}
