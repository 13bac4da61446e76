/*
 * Static integer id of the web module's privacy title string.
 */
package com.app.yuni.web;

public final class R$string {
  public static int web_privacy_title = 2131821204;

  private R$string() {}
}
