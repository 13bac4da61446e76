/*
 * Gives each custom view's attribute set as an int array of R$attr ids, plus each attribute's
 * index in that array, so values read from a typed attribute array can be fetched by position.
 */
package com.app.yuni.widget;

public final class R$styleable {
  /**
   * Indices follow array order: tabBarCornerRadius is 0 because its R$attr id, 2130969752, is the
   * first element of IdolBottomTabBar.
   */
  public static int IdolBottomTabBar_tabBarCornerRadius = 0;

  public static int IdolBottomTabBar_tabBarStrokeColor = 1;

  public static int IdolBottomTabBar_tabBarStrokeWidth = 2;

  public static int IdolBottomTabBar_tabIndicatorAnimationEnabled = 3;

  public static int IdolBottomTabBar_tabTextColorSelected = 4;

  public static int IdolBottomTabBar_tabTextColorUnselected = 5;

  public static int IdolBottomTabBar_tabTextSize = 6;

  /**
   * SplitEditText indices run from 0 to 12 over its 13-element array, matching setBorderColor
   * 2130969561 through setTextStyle 2130969573 in ascending order.
   */
  public static int SplitEditText_setBorderColor = 0;

  public static int SplitEditText_setBorderCornerRadius = 1;

  public static int SplitEditText_setBorderSpacing = 2;

  public static int SplitEditText_setBorderStyle = 3;

  public static int SplitEditText_setBoxBackgroundColor = 4;

  public static int SplitEditText_setBoxSize = 5;

  public static int SplitEditText_setCipherMask = 6;

  public static int SplitEditText_setFakeBoldText = 7;

  public static int SplitEditText_setFocusBorderColor = 8;

  public static int SplitEditText_setInputBorderColor = 9;

  public static int SplitEditText_setMaxLength = 10;

  public static int SplitEditText_setStrokeWidth = 11;

  public static int SplitEditText_setTextStyle = 12;

  /**
   * Index 0 reads the only element, 2130969746, which is the swipeMenuLayout attribute id.
   */
  public static int SwipeMenuRecyclerView_swipeMenuLayout = 0;

  /**
   * An index constant is only valid for its own array, so reordering an array without renumbering
   * its indices makes each index read a different attribute.
   */
  public static int[] IdolBottomTabBar = new int[] { 2130969752, 2130969753, 2130969754, 2130969761, 2130969783, 2130969784, 2130969785 };

  public static int[] SplitEditText = new int[] { 2130969561, 2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567, 2130969568, 2130969569, 2130969570, 2130969571, 2130969572, 2130969573 };

  public static int[] SwipeMenuRecyclerView = new int[] { 2130969746 };

  private R$styleable() {
  }
}
