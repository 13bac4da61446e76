/*
 * Static integer ids for the welcome module's three layouts: welcome, invite code and privacy
 * agreement.
 */
package com.app.yuni.welcome;

public final class R$layout {
  public static int welcome_activity = 2131558664;

  public static int welcome_invite_code_activity = 2131558665;

  public static int welcome_privacy_agree_fragment = 2131558666;

  private R$layout() {}
}
