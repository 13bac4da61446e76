/*
 * Holds integer resource IDs for the app's named colors; these are passed to resource lookups, not
 * used as color values.
 */
package com.app.yuni;

public final class R$color {
  public static int black=0x7f060022;

  public static int purple_200=0x7f0603a3;

  public static int purple_500=0x7f0603a4;

  public static int purple_700=0x7f0603a5;

  public static int teal_200=0x7f0603d1;

  public static int teal_700=0x7f0603d2;

  public static int white=0x7f0603e1;

  private R$color() {
  }
}
