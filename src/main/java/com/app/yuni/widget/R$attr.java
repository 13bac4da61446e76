/*
 * Holds the attribute resource ids for the library's custom views: the split edit text box
 * settings, the swipe menu layout and the bottom tab bar's stroke, text and indicator options.
 */
package com.app.yuni.widget;

public final class R$attr {
  /**
   * Each value here reappears in an R$styleable array, where the view reads it by position rather
   * than through this field.
   */
  public static int setBorderColor = 2130969561;

  public static int setBorderCornerRadius = 2130969562;

  public static int setBorderSpacing = 2130969563;

  public static int setBorderStyle = 2130969564;

  public static int setBoxBackgroundColor = 2130969565;

  public static int setBoxSize = 2130969566;

  public static int setCipherMask = 2130969567;

  public static int setFakeBoldText = 2130969568;

  public static int setFocusBorderColor = 2130969569;

  public static int setInputBorderColor = 2130969570;

  public static int setMaxLength = 2130969571;

  public static int setStrokeWidth = 2130969572;

  public static int setTextStyle = 2130969573;

  /**
   * Ids are not contiguous across groups: setTextStyle 2130969573 is followed by swipeMenuLayout
   * 2130969746, so no code may step from one id to the next.
   */
  public static int swipeMenuLayout = 2130969746;

  public static int tabBarCornerRadius = 2130969752;

  public static int tabBarStrokeColor = 2130969753;

  public static int tabBarStrokeWidth = 2130969754;

  public static int tabIndicatorAnimationEnabled = 2130969761;

  public static int tabTextColorSelected = 2130969783;

  public static int tabTextColorUnselected = 2130969784;

  public static int tabTextSize = 2130969785;

  private R$attr() {
  }
}
