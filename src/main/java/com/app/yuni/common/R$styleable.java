/*
 * Pairs two arrays of attribute ids with index constants that give each attribute's position in
 * its array.
 */
package com.app.yuni.common;

/**
 * styleable 资源类
 */
public final class R$styleable {
  public static int FontTextView_customFontFamily = 0;
  public static int FontTextView_customFontStyle = 1;
  public static int FontTextView_customFontWeight = 2;
  public static int GradientTextView_gradientEndColor = 0;
  public static int GradientTextView_gradientOrientation = 1;
  public static int GradientTextView_gradientStartColor = 2;
  /**
   * Holds the R$attr values customFontFamily, customFontStyle and customFontWeight in that order,
   * so FontTextView_customFontWeight, which is 2, selects 2130968952.
   */
  public static int[] FontTextView = {
  2130968950, 2130968951, 2130968952
  };
  public static int[] GradientTextView = {
  2130969133, 2130969134, 2130969135
  };

  private R$styleable() {
  }
}
