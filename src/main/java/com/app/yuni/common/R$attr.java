/*
 * Int identifiers for six attributes, held as non-final static fields. The same six values
 * reappear, three in each, in the R$styleable arrays.
 */
package com.app.yuni.common;

/**
 * attr 资源类
 */
public final class R$attr {
  public static int customFontFamily = 2130968950;
  public static int customFontStyle = 2130968951;
  public static int customFontWeight = 2130968952;
  public static int gradientEndColor = 2130969133;
  public static int gradientOrientation = 2130969134;
  public static int gradientStartColor = 2130969135;

  private R$attr() {
  }
}
