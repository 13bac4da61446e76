/*
 * Builds a switch lookup table sized to NetworkState, mapping ordinal 2 to case 1 and leaving
 * every other ordinal 0.
 */
package network;

import com.core.base.network.enums.NetworkState;

public abstract class NetworkStateMap {
    public static final int[] $SwitchMap$com$core$base$network$enums$NetworkState;

    static {
        int[] map = new int[NetworkState.values().length];
        try {
            map[2] = 1;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$core$base$network$enums$NetworkState = map;
    }
}
