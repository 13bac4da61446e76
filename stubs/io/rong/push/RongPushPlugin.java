// Stand-in for the Rong push plugin (vendor push channels: native and server-bound, can't run
// here): registers with no push channel; new messages reach the app only through the IM stand-in.
package io.rong.push;

import android.content.Context;

public final class RongPushPlugin {
    private RongPushPlugin() {
    }

    public static void init(Context context) {
    }
}
