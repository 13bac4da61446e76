/*
 * Marks the given bundle with "recreate" set to true when constructed.
 */
package network;

import android.os.Bundle;

public final class BundleParcel {
  public BundleParcel(Bundle bundle) {
    bundle.putBoolean("recreate", true);
  }
}
