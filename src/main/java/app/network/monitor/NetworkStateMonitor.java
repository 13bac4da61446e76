/*
 * Debounces network state changes onto the main thread. dispatchState ignores a state identical to
 * lastState. Otherwise it cancels any DelayedAction still pending and posts a new one for the new
 * state after debounceMillis. A change that arrives before the delay runs out therefore replaces
 * the earlier pending notification.
 */
package app.network.monitor;

import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.constraints.d_2;

import com.core.base.network.enums.NetworkState;

import java.util.HashMap;

import core.AppContextHolder;
import support.StorageModule;
import tasks.DelayedAction;

public final class NetworkStateMonitor {
    public static NetworkStateMonitor instance;
    public AppContextHolder connectivityManager;
    public NetworkState lastState;
    public DelayedAction pendingNotify;

    /**
     * Delay in milliseconds before a new state is delivered.
     */
    public long debounceMillis = 1500L;

    public final d_2 retryRunnable = new d_2(3, this);

    public final HashMap listeners = new HashMap();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final StorageModule executor = new StorageModule(1);

    public static final void dispatchState(NetworkStateMonitor monitor, NetworkState networkState) {
        Handler handler = monitor.mainHandler;
        // Identity comparison is enough because enum constants are singletons. lastState is not
        // updated in this method.
        if (monitor.lastState == networkState) {
            return;
        }
        DelayedAction action = monitor.pendingNotify;
        if (action != null) {
            // Removing the earlier action keeps only the latest state queued.
            handler.removeCallbacks(action);
        }
        monitor.pendingNotify = new DelayedAction(10, monitor, networkState);
        // Ordinal 2 and every other state are posted alike, after debounceMillis.
        if (networkState.ordinal() == 2) {
            DelayedAction action2 = monitor.pendingNotify;
            if (action2 != null) {
                handler.postDelayed(action2, monitor.debounceMillis);
                return;
            }
            return;
        }
        DelayedAction action3 = monitor.pendingNotify;
        if (action3 != null) {
            handler.postDelayed(action3, monitor.debounceMillis);
        }
    }
}
