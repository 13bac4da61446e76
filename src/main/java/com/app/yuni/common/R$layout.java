/*
 * Int identifiers for two layout resources, held as non-final static fields.
 */
package com.app.yuni.common;

/**
 * layout 资源类
 */
public final class R$layout {
  public static int example_all_font_textviews = 2131558470;
  public static int example_font_usage = 2131558471;

  private R$layout() {
  }
}
