/*
 * Acts as DeviceIdProvider's ServiceConnection. It writes the connected service's interface into
 * the shared holder and sets it to null when the service disconnects.
 */
package deviceid.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import app.binder.BinderHolder;
import app.binder.BinderInterface;
import app.binder.BinderStub;

import com.xiaomi.push.service.j0_2;

public final class DeviceIdConnection implements ServiceConnection {
    public DeviceIdConnection(final j0_2 holder) { 
        this.holder = holder;
    }
    public final j0_2 holder;

    @Override
    public final synchronized void onServiceConnected(final ComponentName componentName, final IBinder binder) {
        final j0_2 holder = this.holder;
      final int resultCode = BinderStub.resultCode;
        Object service = null;
        // A null binder leaves service null, which clears the holder's interface.
        if (binder != null) {
            // queryLocalInterface returns the implementation only when the service runs in this
            // process. Otherwise the raw binder is wrapped in a BinderHolder, whose binder field
            // DeviceIdProvider uses to transact.
            final IInterface queryLocalInterface = binder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            if (queryLocalInterface != null && queryLocalInterface instanceof BinderInterface) {
                service = (BinderInterface)queryLocalInterface;
            }
            else {
                service = new BinderHolder();
                ((BinderHolder)service).binder = binder;
            }
        }
        holder.c = (BinderInterface)service;
    }
    
    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {
        // After this, DeviceIdProvider finds no interface and reports unsupported until
        // onServiceConnected runs again.
        this.holder.c = null;
    }
}
