/*
 * Static integer ids for the welcome module's drawables: logos, backgrounds, invite decorations
 * and a selector.
 */
package com.app.yuni.welcome;

public final class R$drawable {
  public static int welcome_dialog_bg = 2131231410;

  public static int welcome_ic_get_invite_code_dialog = 2131231411;

  public static int welcome_ic_invite_decorate = 2131231412;

  public static int welcome_ic_invite_decorate_arrows = 2131231413;

  public static int welcome_ic_invite_dialog_decorate = 2131231414;

  public static int welcome_ic_invite_tips = 2131231415;

  public static int welcome_ic_logo = 2131231416;

  public static int welcome_ic_logo_name = 2131231417;

  public static int welcome_page_bg = 2131231418;

  /**
   * A selector drawable, matched by name with the colour selector
   * welcome_selector_invite_confirm_text.
   */
  public static int welcome_selector_invite_confirm_bg = 2131231419;

  public static int welcome_shape_invite_card_bg = 2131231420;

  /**
   * Private, so the class cannot be instantiated from outside.
   */
  private R$drawable() {}
}
