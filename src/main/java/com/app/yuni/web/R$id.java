/*
 * Static integer ids for two views referenced by the web module.
 */
package com.app.yuni.web;

public final class R$id {
  public static int base_status_bar_view = 2131361922;

  public static int fl_web_container = 2131362178;

  private R$id() {}
}
