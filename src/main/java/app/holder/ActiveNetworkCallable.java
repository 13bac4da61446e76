/*
 * Looks up the device's currently active network through the context stored in ContextHolder and
 * wraps it in a NetworkInfoWrapper. It returns null when there is no context, no connectivity
 * service or no active network, and also when any step throws.
 */
package app.holder;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.Callable;

public final class ActiveNetworkCallable implements Callable<NetworkInfoWrapper> {
    @Override
    public final NetworkInfoWrapper call() {
        Context context = ContextHolder.context;
        if (context != null) {
            try {
                // "connectivity" is the platform's connectivity service name, so the cast to
                // ConnectivityManager matches what the service lookup returns.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null) {
                        return new NetworkInfoWrapper(activeNetworkInfo);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }
}
