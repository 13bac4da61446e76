package app.network.monitor;

import com.core.base.network.enums.NetworkState;

// Maps NetworkState ordinals to the cases of the switch in NetworkStateMonitor.
public abstract class NetworkStateSwitchMap {
    public static final int[] $SwitchMap$com$core$base$network$enums$NetworkState;

    static {
        int[] map = new int[NetworkState.values().length];
        try {
            map[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$core$base$network$enums$NetworkState = map;
    }
}
