/*
 * Wraps IM client connection calls and mirrors the status into ImEventFlows, keeping one shared
 * status listener and a registered flag; getConnectionStatus polls the client while the listener
 * pushes changes into the same state flow.
 */
package com.app.yuni.libim;

import io.rong.imlib.IRongCoreListener;
import io.rong.imlib.RongCoreClient;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Result;
import kotlin.ResultKt;

public abstract class ImConnectionCenter {
    public static final ImConnectionStatusHandler connectionListener = new ImConnectionStatusHandler();
    public static final AtomicBoolean registered = new AtomicBoolean(false);

    public static void disconnect() {
        // Any throwable from the client is caught here and not rethrown.
        try {
            RongCoreClient.getInstance().disconnect(true);
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
    }

    public static IRongCoreListener.ConnectionStatusListener.ConnectionStatus getConnectionStatus() {
        Object result;
        try {
            result = RongCoreClient.getInstance().getCurrentConnectionStatus();
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        // A failed lookup yields null, which is still written to the state flow and replaces any
        // status it held.
        IRongCoreListener.ConnectionStatusListener.ConnectionStatus status = result instanceof Result.Failure ? null : (IRongCoreListener.ConnectionStatusListener.ConnectionStatus) result;
        ImEventFlows.connectionStatusState.setValue(status);
        return status;
    }
}
