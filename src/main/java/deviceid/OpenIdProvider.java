/*
 * Returns an open identifier from an external identity service. On the first call with a context
 * it checks whether the service package is installed with a version code of at least 1, and stores
 * the result in static AppContexts flags. If supported, it binds to the service while holding the
 * shared client's lock, unless the client already reports a connection. It then waits up to three
 * seconds and asks the client for the id. Connection failures give an empty string, unsupported
 * devices give null, and the supported path throws on the main thread.
 */
package deviceid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.RemoteException;

import androidx.lifecycle.z0_2;

import com.xiaomi.mipush.sdk.n0_2;

import common.HandlerProvider;

import config.AppContexts;

import core.ContextClient;

import identifier.IdentifierClient;

import oaid.IdProvider;

import openid.MimeTypeResolver;
import openid.OpenIdClients;

public final class OpenIdProvider implements IdProvider {

    /**
     * Set by the constructors: 0 for the no-argument one, the given value for the Looper one, and
     * 3 for the boolean one. getDeviceId does not read it.
     */
    public final int type;
    /**
     * Guards the package check; while it is false, each getDeviceId call runs the check again.
     * setSupported and the boolean constructor assign it directly.
     */
    public boolean initialized;

    public OpenIdProvider() {
        this.type = 0;
    }

    @Override
    public String getDeviceId(final Context context) {
        if (context != null) {
            if (!this.initialized) {
                final Context applicationContext = context.getApplicationContext();
                // Stays false if the package is not found, which raises NameNotFoundException, or
                // if its version code is below 1.
                boolean supported = false;
                try {
                    final PackageInfo packageInfo = applicationContext.getPackageManager()
                            .getPackageInfo("com.heytap.openid", 0);
                    // getLongVersionCode() exists from API 28 on
                    if (Build.VERSION.SDK_INT >= 28 ? packageInfo != null && packageInfo.getLongVersionCode() >= 1L
                            : packageInfo != null && packageInfo.versionCode >= 1) {
                        supported = true;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // These are static, so the result is shared with every other user of AppContexts,
                // and a later check overwrites it.
                AppContexts.supported = supported;
                AppContexts.initialized = true;
                this.initialized = true;
            }

            final boolean sdkInitialized = AppContexts.initialized;
            if (!sdkInitialized) {
                throw new RuntimeException("SDK Need Init First!");
            }

            // An unsupported device returns null, which callers can tell apart from the empty
            // string that a failed connection returns.
            if (AppContexts.supported) {
                if (!sdkInitialized) {
                    throw new RuntimeException("SDK Need Init First!");
                }

                final z0_2 client = OpenIdClients.client;
                final Context applicationContext = context.getApplicationContext();
                String openId;
                // The client's monitor is held for the whole bind, wait and query sequence, which
                // serialises callers across threads.
                synchronized (client) {
                    // The wait below can block for three seconds. Service connection callbacks are
                    // normally delivered on the main thread, so waiting there could not see the
                    // connection arrive.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        throw new IllegalStateException("Cannot run on MainThread");
                    }
                    if ((MimeTypeResolver) client.b == null) {
                        final Intent intent = new Intent();
                        intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
                        intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
                        if (applicationContext.bindService(intent, (n0_2) client.f_3, Context.BIND_AUTO_CREATE)) {
                            // Wait up to three seconds for the service to connect
                            synchronized (client.e) {
                                try {
                                    // Only the monitor of client.e is released while waiting; the
                                    // outer lock on client stays held. The wait ends on a notify
                                    // of that object or after 3000 ms.
                                    client.e.wait(3000L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    // Restores the interrupt flag, so code further up the stack
                                    // can still see the interruption.
                                    Thread.currentThread().interrupt();
                                }
                            }
                        }
                        // Checked again after waiting: if the bind failed or nothing arrived
                        // within the timeout, the result is an empty string.
                        if ((MimeTypeResolver) client.b == null) {
                            openId = "";
                        } else {
                            try {
                                openId = client.d(applicationContext);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                                openId = "";
                            }
                        }
                    } else {
                        try {
                            openId = client.d(applicationContext);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            openId = "";
                        }
                    }
                }
                return openId;
            }
        }

        return null;
    }

    /**
     * Writes initialized only, not AppContexts.supported. Passing false makes the next getDeviceId
     * redo the package check.
     */
    public void setSupported(boolean value) {
        if(this.initialized != value) {
            this.initialized = value;
        }
    }

    /**
     * For type 2 it touches IdentifierClient; for any other type it creates a ContextClient for
     * the application context. Both paths then obtain a handler for the given looper.
     */
    public OpenIdProvider(Context context, Looper looper, HandlerProvider handlerProvider, int type) {
        this.type = type;
        switch (type) {
            case 2:
                {
                    final Object lock = IdentifierClient.LOCK;
                    context.getApplicationContext();
                    handlerProvider.obtain(looper, null);
                    return;
                }
            default:
                {
                    final Object lock = ContextClient.LOCK;
                    final Context applicationContext = context.getApplicationContext();
                    new ContextClient(applicationContext);
                    handlerProvider.obtain(looper, null);
                    return;
                }
        }
    }

    public OpenIdProvider(boolean initialized) {
        this.type = 3;
        this.initialized = initialized;
    }
}
