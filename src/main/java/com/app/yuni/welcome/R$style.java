/*
 * Static integer id of the welcome module's splash style.
 */
package com.app.yuni.welcome;

public final class R$style {
  public static int welcomeAppSplash = 2131887307;

  private R$style() {}
}
