/*
 * A Runnable that carries five untyped arguments and a kind selector, and when run casts them back
 * according to that kind. Kind 0 invokes a Block, inside a trace section when tracing is enabled.
 * On success it passes j_2.c to both an i0_2 and a completer. On failure it passes an x_2 wrapping
 * the thrown error to the i0_2 and the error itself to the completer. Any other kind forwards an
 * Activity, a list, an appcompat e0_2, a Callback and a Requester to Launcher.start.
 */
package androidx.work;

import android.app.Activity;
import android.os.Trace;

import androidx.lifecycle.i0_2;

import java.util.List;

import callbacks.Callback;
import launch.Launcher;
import requests.Requester;
import runtime.Checks;
import tasks.Block;
import util.Tracing;

public final class a0_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f_3;

    /**
     * The argument order must match the casts in run for the chosen kind, because a mismatch only
     * surfaces as a ClassCastException when run executes.
     */
    public a0_2(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.a = kind;
        this.b = first;
        this.c = second;
        this.d = third;
        this.e = fourth;
        this.f_3 = fifth;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                {
                    j_2 owner = (j_2) this.b;
                    String label = (String) this.c;
                    Block block = (Block) this.d;
                    androidx.lifecycle.e0_2 liveData = (i0_2) this.e;
                    androidx.concurrent.futures.b_2 completer = (androidx.concurrent.futures.b_2) this.f_3;
                    owner.getClass();
                    // Read once so that endSection in the finally block runs exactly when
                    // beginSection ran.
                    boolean traced = Tracing.isEnabled();
                    try {
                        if (traced) {
                            Checks.checkParameterNotNull(label, "label");
                            Trace.beginSection(Tracing.sectionName(label));
                        }
                        // Any Throwable from the block is caught and reported, not propagated, and
                        // the outer finally still closes the trace section.
                        try {
                            block.invoke();
                            y_2 success = j_2.c;
                            liveData.i(success);
                            completer.a(success);
                        } catch (Throwable error) {
                            liveData.i(new x_2(error));
                            completer.b(error);
                        }
                    } finally {
                        if (traced) {
                            Trace.endSection();
                        }
                    }
                    return;
                }
            default:
                {
                    Requester requester = (Requester) this.b;
                    Activity activity = (Activity) this.c;
                    List items = (List) this.d;
                    androidx.appcompat.app.e0_2 appCompat = (androidx.appcompat.app.e0_2) this.e;
                    Callback callback = (Callback) this.f_3;
                    requester.getClass();
                    Launcher.start(activity, items, appCompat, callback, requester);
                    return;
                }
        }
    }
}
