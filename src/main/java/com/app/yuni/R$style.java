/*
 * Holds the resource ID of the app theme style Theme_Yuni.
 */
package com.app.yuni;

public final class R$style {
  public static int Theme_Yuni=0x7f1202bc;

  private R$style() {
  }
}
