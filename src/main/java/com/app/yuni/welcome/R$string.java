/*
 * Static integer ids for the welcome module's strings: the app name, the privacy texts, and the
 * invite code screen's labels, tips and messages.
 */
package com.app.yuni.welcome;

public final class R$string {
  /**
   * Not final, so these ids cannot be used as switch case labels.
   */
  public static int welcome_agree_privacy = 2131821205;

  public static int welcome_app_name = 2131821206;

  public static int welcome_disagree_privacy = 2131821207;

  public static int welcome_invite_code_brand = 2131821208;

  public static int welcome_invite_code_confirm = 2131821209;

  public static int welcome_invite_code_description = 2131821210;

  public static int welcome_invite_code_input_label = 2131821211;

  public static int welcome_invite_code_submit_failed = 2131821212;

  public static int welcome_invite_code_subtitle_prefix = 2131821213;

  public static int welcome_invite_code_tips_action = 2131821214;

  public static int welcome_invite_code_tips_toast = 2131821215;

  public static int welcome_invite_code_title = 2131821216;

  /**
   * The privacy body text is split into three numbered strings, content_1 to content_3.
   */
  public static int welcome_privacy_content_1 = 2131821217;

  public static int welcome_privacy_content_2 = 2131821218;

  public static int welcome_privacy_content_3 = 2131821219;

  public static int welcome_privacy_subhead = 2131821220;

  public static int welcome_privacy_subtitle = 2131821221;

  public static int welcome_privacy_title = 2131821222;

  /**
   * Private: the class holds only static ids.
   */
  private R$string() {}
}
