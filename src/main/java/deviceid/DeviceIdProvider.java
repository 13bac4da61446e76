/*
 * Reads a device identifier from an external service over Binder. The first call that gets a
 * non-null context binds to the service once and records whether the bind succeeded. Every later
 * call reuses that outcome. When bound, each call sends a support query and, only if the answer is
 * yes, a read request. Both go through the interface that DeviceIdConnection stores in the shared
 * holder once the service connects. Listeners are kept in a weakly keyed set.
 */
package deviceid;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.BinderHolder;
import app.binder.BinderInterface;

import com.xiaomi.push.service.j0_2;

import deviceid.service.DeviceIdConnection;

import lifecycle.Lifecycle;
import lifecycle.LifecycleListener;

import oaid.IdProvider;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class DeviceIdProvider implements IdProvider, Lifecycle {
    /**
     * Result of bindService. If it is false, getDeviceId returns null on every later call without
     * trying again, because initialized blocks a second bind.
     */
    public boolean connected;
    public boolean initialized;
    public Object helper;
    private j0_2 idHolder;

    public DeviceIdProvider() {
        // The set is backed by a WeakHashMap, so a registered listener can be garbage collected
        // once nothing else refers to it, even without removeListener.
        this.helper = Collections.newSetFromMap(new WeakHashMap<>());
    }

    @Override
    public String getDeviceId(final Context context) {
        String deviceId = null;
        if (context != null) {
            // The bind is attempted only once per provider, and initialized is set even when
            // bindService returns false.
            if (!this.initialized) {
                final j0_2 holder = new j0_2(1);
                this.idHolder = holder;
                holder.b = context;
                // The holder must be filled in before bindService, because the connection writes
                // the service interface back into this same holder when the service connects.
                holder.d = new DeviceIdConnection(holder);
                final Intent intent = new Intent();
                intent.setClassName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");
                // bindService returns at once and the connection arrives later. Until
                // onServiceConnected has run, the stored interface is null, so the support check
                // yields false and the call returns null.
                this.connected = ((Context) holder.b).bindService(intent, (DeviceIdConnection) holder.d, Context.BIND_AUTO_CREATE);
                this.initialized = true;
            }
            if (this.connected) {
                final j0_2 holder = this.idHolder;
                // Transaction 3 asks the service whether ids are supported
                boolean supported;
                // A missing interface or a RemoteException both count as unsupported, so the
                // method falls through to return null.
                try {
                    final BinderInterface service = (BinderInterface) holder.c;
                    if (service != null) {
                        final BinderHolder proxy = (BinderHolder) service;
                        final Parcel data = Parcel.obtain();
                        final Parcel reply = Parcel.obtain();
                        try {
                            data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                            proxy.binder.transact(3, data, reply, 0);
                            // readException rethrows any exception the service wrote into the
                            // reply; only RemoteException is caught here, so other kinds reach the
                            // caller.
                            reply.readException();
                            // The reply carries an int, and any non-zero value means supported.
                            supported = reply.readInt() != 0;
                        } finally {
                            // The parcels are recycled in finally, so they go back to the pool
                            // even when transact throws.
                            reply.recycle();
                            data.recycle();
                        }
                    } else {
                        supported = false;
                    }
                } catch (RemoteException e) {
                    supported = false;
                }
                if (supported) {
                    final j0_2 current = this.idHolder;
                    if ((Context) current.b == null) {
                        throw new IllegalArgumentException("Context is null, must be new OpenDeviceId first");
                    }
                    // Transaction 1 reads the device id
                    try {
                        final BinderInterface service = (BinderInterface) current.c;
                        if (service != null) {
                            final BinderHolder proxy = (BinderHolder) service;
                            final Parcel data = Parcel.obtain();
                            final Parcel reply = Parcel.obtain();
                            try {
                                data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                                proxy.binder.transact(1, data, reply, 0);
                                reply.readException();
                                // deviceId stays null if the interface has disappeared since the
                                // support check or if the read throws a RemoteException, which is
                                // only printed.
                                deviceId = reply.readString();
                            } finally {
                                reply.recycle();
                                data.recycle();
                            }
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    return deviceId;
                }
            }
        }
        return null;
    }

    @Override
    public void addListener(final LifecycleListener listener) {
        ((Set) this.helper).add(listener);
        // A new listener gets one callback right away, chosen by checking connected first and then
        // initialized.
        if (this.connected) {
            listener.onDestroy();
        } else if (this.initialized) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    @Override
    public void removeListener(final LifecycleListener listener) {
        ((Set) this.helper).remove(listener);
    }

    public DeviceIdProvider(int mode) {}
}
