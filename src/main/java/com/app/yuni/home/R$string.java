/*
 * Lists this module's string resource IDs as non-final public static ints in a class that cannot
 * be instantiated from outside. There are 82 fields, declared in alphabetical order and rising by
 * exactly one from 2131820774 to 2131820855. Because the fields are not constant expressions, they
 * cannot act as switch case labels. They can also be reassigned at run time, which would change
 * what later lookups resolve.
 */
package com.app.yuni.home;

public final class R$string {
  /**
   * Lowest value; the _added and _delete variants follow at 2131820775 and 2131820776.
   */
  public static int home_add_idol_action = 2131820774;

  public static int home_add_idol_action_added = 2131820775;

  public static int home_add_idol_action_delete = 2131820776;

  /**
   * The delete popup fields occupy 2131820777 to 2131820786. Each item is followed directly by its
   * _desc entry, and the title sorts last at 2131820786.
   */
  public static int home_add_idol_delete_popup_action = 2131820777;

  public static int home_add_idol_delete_popup_item_asset = 2131820778;

  public static int home_add_idol_delete_popup_item_asset_desc = 2131820779;

  public static int home_add_idol_delete_popup_item_irreversible = 2131820780;

  public static int home_add_idol_delete_popup_item_irreversible_desc = 2131820781;

  public static int home_add_idol_delete_popup_item_memory = 2131820782;

  public static int home_add_idol_delete_popup_item_memory_desc = 2131820783;

  public static int home_add_idol_delete_popup_item_relation = 2131820784;

  public static int home_add_idol_delete_popup_item_relation_desc = 2131820785;

  public static int home_add_idol_delete_popup_title = 2131820786;

  public static int home_add_idol_delete_toast = 2131820787;

  public static int home_add_idol_go_chat = 2131820788;

  public static int home_add_idol_go_login = 2131820789;

  /**
   * The four notify popup fields take 2131820790 to 2131820793, in alphabetical order: action,
   * content, open_failed_toast, title.
   */
  public static int home_add_idol_notify_popup_action = 2131820790;

  public static int home_add_idol_notify_popup_content = 2131820791;

  public static int home_add_idol_notify_popup_open_failed_toast = 2131820792;

  public static int home_add_idol_notify_popup_title = 2131820793;

  public static int home_add_idol_press_back_again_to_exit = 2131820794;

  public static int home_add_idol_role_title = 2131820795;

  public static int home_add_idol_welcome_brand = 2131820796;

  public static int home_add_idol_welcome_title = 2131820797;

  /**
   * The five review scores are consecutive, 2131820798 to 2131820802, so score n is 2131820797
   * plus n in the shown values.
   */
  public static int home_app_review_score_1 = 2131820798;

  public static int home_app_review_score_2 = 2131820799;

  public static int home_app_review_score_3 = 2131820800;

  public static int home_app_review_score_4 = 2131820801;

  public static int home_app_review_score_5 = 2131820802;

  public static int home_app_review_submit = 2131820803;

  public static int home_app_review_subtitle = 2131820804;

  public static int home_app_review_title = 2131820805;

  public static int home_flash_entry_desc = 2131820806;

  public static int home_flash_entry_tag = 2131820807;

  /**
   * The two captions are adjacent, 2131820808 and 2131820809.
   */
  public static int home_idol_flash_caption_1 = 2131820808;

  public static int home_idol_flash_caption_2 = 2131820809;

  public static int home_idol_flash_publish_time = 2131820810;

  /**
   * The idol_profile fields run 2131820811 to 2131820826, with label, page, section and tab names
   * interleaved alphabetically.
   */
  public static int home_idol_profile_action_add_friend = 2131820811;

  public static int home_idol_profile_action_go_chat = 2131820812;

  public static int home_idol_profile_label_birthday = 2131820813;

  public static int home_idol_profile_label_birthplace = 2131820814;

  public static int home_idol_profile_label_collapse = 2131820815;

  public static int home_idol_profile_label_constellation = 2131820816;

  public static int home_idol_profile_label_intro = 2131820817;

  public static int home_idol_profile_label_job = 2131820818;

  public static int home_idol_profile_label_mbti = 2131820819;

  public static int home_idol_profile_label_more = 2131820820;

  public static int home_idol_profile_page_title = 2131820821;

  public static int home_idol_profile_section_looks = 2131820822;

  public static int home_idol_profile_section_works = 2131820823;

  public static int home_idol_profile_tab_ta = 2131820824;

  public static int home_idol_profile_tab_yuni_ta = 2131820825;

  public static int home_idol_profile_yuni_waiting = 2131820826;

  public static int home_page_action_album = 2131820827;

  public static int home_page_action_call = 2131820828;

  public static int home_page_action_chat = 2131820829;

  public static int home_page_action_photo = 2131820830;

  /**
   * The five page default fields take consecutive values 2131820831 to 2131820835.
   */
  public static int home_page_default_accompany_day = 2131820831;

  public static int home_page_default_intimacy = 2131820832;

  public static int home_page_default_intimacy_max = 2131820833;

  public static int home_page_default_level = 2131820834;

  public static int home_page_default_task_summary_value = 2131820835;

  public static int home_page_friend_header_toggle_suffix = 2131820836;

  /**
   * The four load failure toasts are consecutive, 2131820837 to 2131820840.
   */
  public static int home_page_load_home_friend_list_failed_toast = 2131820837;

  public static int home_page_load_idol_detail_failed_toast = 2131820838;

  public static int home_page_load_idol_list_failed_toast = 2131820839;

  public static int home_page_load_intimacy_failed_toast = 2131820840;

  public static int home_page_no_more_idol_toast = 2131820841;

  public static int home_page_role_title_brand = 2131820842;

  public static int home_page_role_title_daily = 2131820843;

  public static int home_page_role_title_new = 2131820844;

  public static int home_page_role_title_voice = 2131820845;

  /**
   * The task actions sort as do, done, tomorrow, giving 2131820846 to 2131820848; the order is
   * alphabetical and carries no other meaning.
   */
  public static int home_page_task_action_do = 2131820846;

  public static int home_page_task_action_done = 2131820847;

  public static int home_page_task_action_tomorrow = 2131820848;

  public static int home_page_task_header = 2131820849;

  public static int home_page_task_reward_format = 2131820850;

  public static int home_page_task_summary_prefix = 2131820851;

  public static int home_page_task_summary_suffix = 2131820852;

  public static int home_page_update_home_friend_order_failed_toast = 2131820853;

  public static int home_search_idol_loading = 2131820854;

  /**
   * Last and highest value, 81 above home_add_idol_action.
   */
  public static int home_search_idol_loading_hint = 2131820855;

  /**
   * The private constructor stops instantiation from outside.
   */
  private R$string() {
  }
}
