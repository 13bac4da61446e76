/*
 * Layout resource ids for the shared base dialogs, toolbars, list, swipe list and its menu item,
 * tips popup and refresh component, passed to an inflater to build those views.
 */
package com.app.yuni.widget;

public final class R$layout {
  public static int base_bottom_gender_picker_dialog = 2131558436;

  public static int base_bottom_wheel_picker_dialog = 2131558437;

  public static int base_include_back_title_toolbar = 2131558438;

  public static int base_include_toolbar = 2131558439;

  public static int base_layout_recycleview = 2131558443;

  public static int base_swipe_list = 2131558444;

  public static int base_swipe_menu_item = 2131558445;

  public static int base_tips_popup = 2131558446;

  public static int base_yuni_refresh_component = 2131558447;

  private R$layout() {
  }
}
