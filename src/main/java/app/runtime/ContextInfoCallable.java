/*
 * Wraps one of two context lookups as a Callable, chosen by kind. Kind 0 lazily creates a shared
 * helper in HelperHolder and returns the string it yields for the context. Any other kind returns
 * the active network from the connectivity service.
 */
package app.runtime;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.work.impl.model.f;

import helper.HelperHolder;

import java.util.concurrent.Callable;

public final class ContextInfoCallable implements Callable {
    public final int kind;
    public final Context context;

    public ContextInfoCallable(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: return call0(context);
            default: return call1(context);
        }
    }

    /**
     * Runs under the HelperHolder class lock. It throws on a null context or when called on the
     * main thread. It returns null if the helper is absent or if its lookup throws.
     */
    public static String call0(Context context) {
        synchronized (HelperHolder.class) {
            if (context == null) {
                throw new RuntimeException("Context is null");
            } else if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("Cannot be called from the main thread");
            } else {
                // The helper is created at most once. The initialized flag is set even if f.b()
                // returned null, so later calls skip creation and return null.
                if (HelperHolder.helper == null && !HelperHolder.initialized) {
                    synchronized (HelperHolder.class) {
                        if (HelperHolder.helper == null && !HelperHolder.initialized) {
                            HelperHolder.helper = f.b();
                            HelperHolder.initialized = true;
                        }
                    }
                }

                try {
                    return HelperHolder.helper != null ? HelperHolder.helper.getValue(context) : null;
                } catch (Exception e) {
                    return null;
                }
            }
        }
    }

    public static NetworkInfo call1(Context context) {
        // The context must not be null here. getActiveNetworkInfo returns null when no network is
        // active, so callers must handle a null result.
        return ((ConnectivityManager)context.getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo();
    }
}
