/*
 * Int identifiers for id resources, held as public non-final static fields in ascending order by
 * name.
 */
package com.app.yuni.common;

/**
 * id 资源类
 */
public final class R$id {
  public static int badriyahTwo = 2131361910;
  public static int black = 2131361928;
  public static int bold = 2131361930;
  public static int dDinPro = 2131362026;
  public static int extraBold = 2131362137;
  public static int horizontal = 2131362205;
  public static int italic = 2131362222;
  /**
   * R$font.kksj is 2131296263, while this field is 2131362308. The same name in two R classes
   * gives different ids, so the fields are not interchangeable.
   */
  public static int kksj = 2131362308;
  public static int light = 2131362327;
  public static int medium = 2131362443;
  public static int normal = 2131362492;
  public static int regular = 2131362579;
  public static int semiBold = 2131362636;
  public static int sfProDisplay = 2131362637;
  public static int thin = 2131362749;
  public static int ultraLight = 2131363002;
  public static int vertical = 2131363028;

  private R$id() {
  }
}
