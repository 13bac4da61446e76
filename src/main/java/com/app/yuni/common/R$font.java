/*
 * Int identifiers for the font resources, held as public non-final static fields that rise with
 * the names. The private constructor blocks instantiation.
 */
package com.app.yuni.common;

/**
 * font 资源类
 */
public final class R$font {
  public static int badriyah_two = 2131296256;
  public static int d_din_pro_400_regular = 2131296257;
  public static int d_din_pro_500_medium = 2131296258;
  public static int d_din_pro_600_semi_bold = 2131296259;
  public static int d_din_pro_700_bold = 2131296260;
  public static int d_din_pro_800_extra_bold = 2131296261;
  public static int d_din_pro_900_heavy = 2131296262;
  public static int kksj = 2131296263;
  /**
   * No field takes 2131296264. The values run from 2131296256 to 2131296263 and resume here at
   * 2131296265.
   */
  public static int sf_pro_display_black_italic = 2131296265;
  public static int sf_pro_display_bold = 2131296266;
  public static int sf_pro_display_heavy_italic = 2131296267;
  public static int sf_pro_display_htin_italic = 2131296268;
  public static int sf_pro_display_light_italic = 2131296269;
  public static int sf_pro_display_medium = 2131296270;
  public static int sf_pro_display_regular = 2131296271;
  public static int sf_pro_display_semi_bold_italic = 2131296272;
  public static int sf_pro_display_ultra_light_italic = 2131296273;

  private R$font() {
  }
}
