/*
 * Holds resource IDs for the file_paths and network_security_config XML resources.
 */
package com.app.yuni;

public final class R$xml {
  public static int file_paths=0x7f140000;

  public static int network_security_config=0x7f140001;

  private R$xml() {
  }
}
