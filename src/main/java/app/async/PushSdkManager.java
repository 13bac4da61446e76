/*
 * Process-wide singleton pairing a dispatcher wired to the shared background and main executors
 * with an SDK instance assigned to its public sdk field; getContext returns that instance's
 * context and throws when none has been assigned.
 */
package app.async;

import android.content.Context;

import app.util.AudioSinkEventDispatcher;

import push.SdkInstance;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class PushSdkManager {
    public static final PushSdkManager instance = new PushSdkManager();
    public SdkInstance sdk;
    public final AudioSinkEventDispatcher dispatcher;

    public PushSdkManager() {
        ThreadPools.getBackgroundExecutor();
        ThreadPools.getMainExecutor();
        ExecutorService backgroundExecutor = ThreadPools.getBackgroundExecutor();
        Executor mainExecutor = ThreadPools.getMainExecutor();
        AudioSinkEventDispatcher dispatcher = new AudioSinkEventDispatcher(7, false);
        dispatcher.executorService = backgroundExecutor;
        dispatcher.callbackExecutor = mainExecutor;
        this.dispatcher = dispatcher;
    }

    public final Context getContext() {
        SdkInstance sdk;
        // sdk is read under the singleton's monitor; with no instance the failure is logged and a
        // RuntimeException carrying the not-initialized error text is thrown.
        synchronized (instance) {
            sdk = this.sdk;
            if (sdk == null) {
                PushLog.log("verifySdkInitialized sdk not initialized");
                throw new RuntimeException(com.hihonor.push.sdk.l_2.ERROR_NOT_INITIALIZED.a());
            }
        }
        return sdk.context;
    }
}
