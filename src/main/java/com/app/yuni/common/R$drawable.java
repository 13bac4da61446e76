/*
 * Int identifiers for the drawable resources, held as public non-final static fields in ascending
 * order by name. The private constructor blocks instantiation.
 */
package com.app.yuni.common;

/**
 * drawable 资源类
 */
public final class R$drawable {
  public static int common_ic_image_load_failed_yuni = 2131230877;
  /**
   * Jumps from 2131230877 to 2131231080, 203 higher, so neighbouring names do not have
   * neighbouring ids.
   */
  public static int ic_back_black = 2131231080;
  public static int ic_bevel_edge_dialog_bg = 2131231081;
  public static int ic_bevel_edge_dialog_bg_src = 2131231082;
  public static int ic_cb_selected = 2131231089;
  public static int ic_cb_unselected = 2131231090;
  public static int ic_close_black = 2131231093;
  public static int ic_close_delect = 2131231094;
  public static int ic_close_grey = 2131231095;
  public static int ic_normal_dialog_bg = 2131231117;
  public static int selector_checkbox_consent = 2131231397;
  public static int shape_button_bg = 2131231401;
  public static int shape_button_gray_bg = 2131231402;
  public static int shape_edit_cursor = 2131231403;
  public static int shape_white_round_16_bg = 2131231405;
  public static int shape_white_round_8_bg = 2131231406;

  private R$drawable() {
  }
}
