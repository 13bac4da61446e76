/*
 * Int identifiers for 35 text style resources, held as public non-final static fields behind a
 * private constructor.
 */
package com.app.yuni.common;

/**
 * style 资源类
 */
public final class R$style {
  /**
   * The values are contiguous, one per field in name order, running from 2131886639 here to
   * 2131886673 for TextStyle_Welcome_Title. A shorter name comes ahead of its extensions, as
   * TextStyle_Body_Medium comes before TextStyle_Body_Medium_Primary.
   */
  public static int TextStyle_Base = 2131886639;
  public static int TextStyle_Body_Large = 2131886640;
  public static int TextStyle_Body_Medium = 2131886641;
  public static int TextStyle_Body_Medium_Primary = 2131886642;
  public static int TextStyle_Body_Medium_Secondary = 2131886643;
  public static int TextStyle_Body_Small = 2131886644;
  public static int TextStyle_Button = 2131886645;
  public static int TextStyle_Button_White = 2131886646;
  public static int TextStyle_Caption = 2131886647;
  public static int TextStyle_Caption_Hint = 2131886648;
  public static int TextStyle_Chinese_Body = 2131886649;
  public static int TextStyle_Chinese_Title_Large = 2131886650;
  public static int TextStyle_Chinese_Title_Medium = 2131886651;
  public static int TextStyle_Count = 2131886652;
  public static int TextStyle_Decorative_Title_Large = 2131886653;
  public static int TextStyle_Decorative_Title_Medium = 2131886654;
  public static int TextStyle_ListItem_Subtitle = 2131886655;
  public static int TextStyle_ListItem_Title = 2131886656;
  public static int TextStyle_Login_Button = 2131886657;
  public static int TextStyle_Number_ExtraLarge = 2131886658;
  public static int TextStyle_Number_Large = 2131886659;
  public static int TextStyle_Number_Medium = 2131886660;
  public static int TextStyle_Number_Small = 2131886661;
  public static int TextStyle_Price = 2131886662;
  public static int TextStyle_Price_Accent = 2131886663;
  public static int TextStyle_Privacy_Content = 2131886664;
  public static int TextStyle_Subtitle_Large = 2131886665;
  public static int TextStyle_Subtitle_Medium = 2131886666;
  public static int TextStyle_Subtitle_Medium_Secondary = 2131886667;
  public static int TextStyle_Title_ExtraLarge = 2131886668;
  public static int TextStyle_Title_Large = 2131886669;
  public static int TextStyle_Title_Large_Primary = 2131886670;
  public static int TextStyle_Title_Medium = 2131886671;
  public static int TextStyle_Title_Small = 2131886672;
  public static int TextStyle_Welcome_Title = 2131886673;

  private R$style() {
  }
}
