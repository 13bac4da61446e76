/*
 * Color resource ids for the idol tab bar's badge background, default stroke and selected and
 * unselected text.
 */
package com.app.yuni.widget;

public final class R$color {
  public static int idol_tab_badge_bg = 2131099839;

  public static int idol_tab_bar_stroke_default = 2131099840;

  public static int idol_tab_text_selected = 2131099841;

  public static int idol_tab_text_unselected = 2131099842;

  private R$color() {
  }
}
