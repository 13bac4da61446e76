/*
 * Static integer id of the web module's web_activity layout.
 */
package com.app.yuni.web;

public final class R$layout {
  public static int web_activity = 2131558663;

  private R$layout() {}
}
