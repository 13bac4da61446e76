/*
 * Drawable resource ids for the shared base dialogs, pickers and top backgrounds, the message
 * action icons and the bottom navigation tabs; each is resolved through resource lookup.
 */
package com.app.yuni.widget;

public final class R$drawable {
  public static int base_ic_top_bg = 2131230860;

  public static int base_ic_top_pink_bg = 2131230861;

  public static int base_ic_top_red_bg = 2131230862;

  public static int base_ic_top_violet_bg = 2131230863;

  public static int base_shape_bottom_picker_panel_bg = 2131230864;

  public static int base_shape_gender_option_normal_bg = 2131230865;

  /**
   * The normal and selected gender option backgrounds come as a pair of ids, one per option state.
   */
  public static int base_shape_gender_option_selected_bg = 2131230866;

  public static int base_shape_picker_action_bg = 2131230867;

  public static int base_shape_picker_center_highlight_bg = 2131230868;

  public static int message_ic_add = 2131231144;

  public static int message_ic_call = 2131231148;

  public static int message_ic_send = 2131231180;

  /**
   * The navigation bar, tab badge, tab dot and selected tab backgrounds have separate ids, so one
   * can change without touching the others.
   */
  public static int shape_bottom_navigation_bg = 2131231398;

  public static int shape_bottom_tab_badge_bg = 2131231399;

  public static int shape_bottom_tab_dot_bg = 2131231400;

  public static int shape_selected_bottom_bg = 2131231404;

  private R$drawable() {
  }
}
