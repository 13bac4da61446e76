/*
 * Mipmap icon resource ids for the four bottom navigation tabs, held in a class that cannot be
 * instantiated.
 */
package com.app.yuni.widget;

public final class R$mipmap {
  public static int ic_bottom_hello = 2131689472;

  public static int ic_bottom_home = 2131689473;

  public static int ic_bottom_message = 2131689474;

  public static int ic_bottom_miror = 2131689475;

  private R$mipmap() {
  }
}
