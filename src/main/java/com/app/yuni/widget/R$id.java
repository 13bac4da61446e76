/*
 * View id resource constants for the library's layouts: toolbars and refresh components, the split
 * edit text's box and text views, swipe menu items, the tips popup and the wheel and gender picker
 * dialogs.
 */
package com.app.yuni.widget;

public final class R$id {
  /**
   * Views are found by comparing against these fields; the fields are not final, so code must use
   * the fields and not copy the numbers as literals.
   */
  public static int base_body_rv = 2131361915;

  public static int base_compat_toolbar = 2131361916;

  public static int base_freshlayout = 2131361917;

  public static int base_iv_back = 2131361918;

  public static int base_refresh_header = 2131361921;

  public static int base_status_bar_view = 2131361922;

  public static int base_tv_nav_title = 2131361923;

  public static int base_tv_title = 2131361924;

  public static int box = 2131361935;

  /**
   * btn_confirm, menu_confirm and tv_confirm are three distinct ids, so a lookup for one never
   * finds a view declared with another.
   */
  public static int btn_confirm = 2131361943;

  public static int cipher_text = 2131361974;

  public static int cl_popup_container = 2131361995;

  public static int iv_add_idol = 2131362230;

  public static int iv_close = 2131362240;

  public static int line = 2131362329;

  public static int list = 2131362333;

  public static int ll_date_picker = 2131362354;

  public static int mask_view = 2131362419;

  public static int menu_confirm = 2131362444;

  public static int menu_delete = 2131362445;

  public static int menu_group_normal = 2131362446;

  public static int menu_pin = 2131362447;

  /**
   * The day, month and year picker ids are distinct, so each wheel of a date picker can be looked
   * up on its own.
   */
  public static int np_day = 2131362496;

  public static int np_month = 2131362497;

  public static int np_option = 2131362498;

  public static int np_year = 2131362499;

  public static int panel_view = 2131362532;

  public static int plain_text = 2131362550;

  public static int tv_cancel = 2131362830;

  public static int tv_confirm = 2131362839;

  public static int tv_content = 2131362844;

  /**
   * Each gender option has its own id, so a click handler can tell the two options apart by id.
   */
  public static int tv_option_female = 2131362920;

  public static int tv_option_male = 2131362921;

  public static int tv_title = 2131362985;

  public static int v_center_highlight = 2131363013;

  public static int view_refresh_loading = 2131363038;

  private R$id() {
  }
}
