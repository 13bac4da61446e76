/*
 * Logs each connection status change from the IM client and writes it into the shared state flow,
 * which getConnectionStatus also updates when polled.
 */
package com.app.yuni.libim;

import android.util.Log;

import io.rong.imlib.IRongCoreListener;

public final class ImConnectionStatusHandler implements IRongCoreListener.ConnectionStatusListener {
    @Override // io.rong.imlib.IRongCoreListener.ConnectionStatusListener
    public final void onChanged(IRongCoreListener.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        Log.d("ImConnectionCenter", "onConnectionStatusChanged: " + connectionStatus);
        ImEventFlows.connectionStatusState.setValue(connectionStatus);
    }
}
