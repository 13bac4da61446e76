/*
 * Static integer ids for the welcome module's colour resources, one public field per colour.
 */
package com.app.yuni.welcome;

public final class R$color {
  /**
   * Fields are not final, so none of them is a compile-time constant.
   */
  public static int welcome_invite_body = 2131100631;

  public static int welcome_invite_button_text_disabled = 2131100632;

  public static int welcome_invite_card_stroke = 2131100633;

  public static int welcome_invite_page_bg = 2131100634;

  public static int welcome_invite_tips_action = 2131100635;

  public static int welcome_privacy_content = 2131100636;

  public static int welcome_privacy_disagree = 2131100637;

  public static int welcome_privacy_tip = 2131100638;

  public static int welcome_privacy_title = 2131100639;

  public static int welcome_selector_invite_confirm_text = 2131100640;

  /**
   * The private constructor keeps the holder from being instantiated outside the class.
   */
  private R$color() {}
}
