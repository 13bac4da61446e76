/*
 * Holds resource IDs for the launcher icon's background and foreground drawables.
 */
package com.app.yuni;

public final class R$drawable {
  public static int ic_launcher_background=0x7f080184;

  public static int ic_launcher_foreground=0x7f080185;

  private R$drawable() {
  }
}
