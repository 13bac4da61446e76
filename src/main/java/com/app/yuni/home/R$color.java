/*
 * Holds two colour resource IDs as non-final public static ints.
 */
package com.app.yuni.home;

public final class R$color {
  public static int home_friend_header_toggle_default_text = 2131099827;

  public static int home_idol_profile_tag_text = 2131099828;

  private R$color() {
  }
}
