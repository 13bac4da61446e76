package network;

import android.os.Bundle;

import app.push.PushUtils;

/**
 * Adds nothing of its own; the bundle goes straight to the PushUtils constructor.
 */
public final class BundleParcel extends PushUtils {
  public BundleParcel(Bundle bundle) {
    super(bundle);
  }
}
