/*
 * Dialog button handler whose behavior depends on kind, with payload typed to match. Kind 0 treats
 * payload as a t1_2: it cancels the SslErrorHandler held in c, logs an "SSLDenied" event tagged
 * "net", resets a static field and finishes the Activity held in b. Every other kind dismisses the
 * dialog, if there is one, and hands a fresh Message to the DialogResultHandler payload.
 */
package app.webui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Message;
import android.webkit.SslErrorHandler;

import androidx.core.view.t1_2;

import app.push.PushUtils;
import handlers.DialogResultHandler;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final Object payload;
    public final int kind;

    public ActionClickListener(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                t1_2 sslRequest = (t1_2) this.payload;
                ((SslErrorHandler) sslRequest.c).cancel();
                PushUtils.logWithTag(((com.alipay.sdk.m.x.d_2) sslRequest.d).g, "net", "SSLDenied", "2");
                com.google.android.material.sidesheet.a_2.i = com.google.android.material.sidesheet.a_2.a();
                Activity activity = (Activity) sslRequest.b;
                activity.finish();
                break;
            default:
                if (dialog != null) {
                    dialog.dismiss();
                }
                DialogResultHandler callback = (DialogResultHandler) this.payload;
                callback.handleMessage(Message.obtain());
                break;
        }
    }
}
