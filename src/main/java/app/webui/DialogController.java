/*
 * Shared state for DelayedDialogTask: the host activity, a loading dialog created on first show,
 * its message text and a main-looper handler.
 */
package app.webui;

import android.app.Activity;
import android.os.Looper;

import com.xiaomi.mipush.sdk.l0_2;

public final class DialogController {
    public final Activity activity;
    public LoadingDialog dialog;
    public final String message;
    public final l0_2 handler = new l0_2(this, Looper.getMainLooper(), 3);

    public DialogController(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }
}
