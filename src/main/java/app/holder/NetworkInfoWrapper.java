/*
 * Wraps one Android NetworkInfo and answers its getters by name, reading each value from the
 * NetworkInfo the first time it is asked for and then serving it from a map. The typed getters all
 * go through getCachedInfo, which checks the map, locks, and checks again, so concurrent callers
 * normally read the underlying object only once per name.
 */
package app.holder;

import android.net.NetworkInfo;

import java.util.concurrent.ConcurrentHashMap;

public final class NetworkInfoWrapper {

    public final NetworkInfo networkInfo;
    /**
     * Keyed by getter name; it holds only non-null results, because ConcurrentHashMap rejects null
     * values.
     */
    public final ConcurrentHashMap cache = new ConcurrentHashMap();

    public NetworkInfoWrapper(NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    public final String getSubtypeName() {
        return (String) getCachedInfo("getSubtypeName");
    }

    public final int getType() {
        return (Integer) getCachedInfo("getType");
    }

    public final Object getCachedInfo(String methodName) {
        if (!this.cache.containsKey(methodName)) {
            // Locks on the name string itself, so only callers passing the same String instance,
            // such as the same literal, exclude each other.
            synchronized (methodName) {
                // Checks again because another thread may have filled the entry while this one
                // waited for the lock.
                if (!this.cache.containsKey(methodName)) {
                    Object result = null;
                    switch (methodName) {
                        case "getSubtype":
                            result = this.networkInfo.getSubtype();
                            break;
                        case "getType":
                            result = this.networkInfo.getType();
                            break;
                        case "getSubtypeName":
                            result = this.networkInfo.getSubtypeName();
                            break;
                        case "isConnected":
                            result = this.networkInfo.isConnected();
                            break;
                        case "getDetailedState":
                            result = this.networkInfo.getDetailedState();
                            break;
                        case "getTypeName":
                            result = this.networkInfo.getTypeName();
                            break;
                        case "getState":
                            result = this.networkInfo.getState();
                            break;
                        // Unrecognised names yield null, and null is never cached, so they are
                        // looked up again on every call.
                        default:
                            result = null;
                            break;
                    }

                    if (result != null) {
                        this.cache.put(methodName, result);
                    }
                }
            }
        }

        return this.cache.get(methodName);
    }
}
