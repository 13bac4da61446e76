/*
 * Pairs a ServiceCallback and a reflected Method with the NetworkState values they are registered
 * for.
 */
package app.network.monitor;

import com.core.base.network.enums.NetworkState;

import java.lang.reflect.Method;

import network.ServiceCallback;

public final class NetworkMonitorEntry {
    public ServiceCallback connection;
    public Method callback;
    public NetworkState[] states;
}
