/*
 * Holds resource IDs for the square and round launcher icon mipmaps.
 */
package com.app.yuni;

public final class R$mipmap {
  public static int ic_launcher=0x7f0f0004;

  public static int ic_launcher_round=0x7f0f0005;

  private R$mipmap() {
  }
}
