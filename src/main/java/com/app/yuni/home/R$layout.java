/*
 * Lists this module's layout resource IDs as non-final public static ints. There are 24 fields,
 * declared alphabetically and rising by one from 2131558496 to 2131558519. Because the fields are
 * not final, they cannot serve as switch case labels.
 */
package com.app.yuni.home;

public final class R$layout {
  public static int home_add_idol_activity = 2131558496;

  public static int home_app_review_fragment = 2131558497;

  public static int home_delete_friend_popup = 2131558498;

  public static int home_enable_notify_popup = 2131558499;

  public static int home_fragment = 2131558500;

  public static int home_idol_flash_activity = 2131558501;

  public static int home_idol_profile_activity = 2131558502;

  public static int home_idol_profile_ta_fragment = 2131558503;

  public static int home_idol_profile_yuni_fragment = 2131558504;

  /**
   * The two image preview names are the same layouts that DataBinderMapperImpl in this package
   * maps to bindings; they are adjacent at 2131558505 and 2131558506.
   */
  public static int home_image_preview_activity = 2131558505;

  public static int home_image_preview_page_item = 2131558506;

  public static int home_include_action_card = 2131558507;

  public static int home_include_flash_card = 2131558508;

  public static int home_include_task_card = 2131558509;

  public static int home_item_add_idol_curve = 2131558510;

  public static int home_item_app_review_label = 2131558511;

  public static int home_item_daily_task = 2131558512;

  public static int home_item_idol_flash_page = 2131558513;

  public static int home_item_idol_profile_look = 2131558514;

  public static int home_item_idol_profile_work = 2131558515;

  public static int home_item_idol_profile_work_year = 2131558516;

  public static int home_item_idol_tab = 2131558517;

  public static int home_search_idol_activity = 2131558518;

  /**
   * Last and highest value, 23 above home_add_idol_activity.
   */
  public static int home_view_idol = 2131558519;

  /**
   * The private constructor stops instantiation from outside.
   */
  private R$layout() {
  }
}
