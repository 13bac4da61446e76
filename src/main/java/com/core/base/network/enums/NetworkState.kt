package com.core.base.network.enums

/**
 * The device's network connection, as delivered to methods registered with the network monitor.
 * The order is fixed: NetworkStateMonitor, NetworkStateSwitchMap and network.NetworkStateMap treat
 * ordinal 2 (NONE, no connection) as their one special case and need at least three constants.
 */
enum class NetworkState {
    WIFI,
    MOBILE,
    NONE,
}
