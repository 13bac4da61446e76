/*
 * Passes a service binder from the connection callback to a waiting thread through a blocking
 * queue. onServiceConnected puts the binder in the queue, and takeBinder waits up to five seconds
 * to take it. Each switch branch does exactly the same thing, so type does not change behaviour.
 */
package deviceid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class DeviceIdServiceConnection implements ServiceConnection {
    public final int type;
    /**
     * Set by the first takeBinder call, so a second call throws IllegalStateException even when
     * the first one timed out.
     */
    public boolean bound;
    /**
     * Raw-typed queue with the default capacity of Integer.MAX_VALUE; elements are cast to IBinder
     * when taken.
     */
    public final LinkedBlockingQueue binderQueue;
    
    public DeviceIdServiceConnection(int type) {
        this.type = type;
        switch(this.type){
            case 1:
                this.bound = false;
                this.binderQueue = new LinkedBlockingQueue();
                return;
                
            default:
                this.bound = false;
                this.binderQueue = new LinkedBlockingQueue();
                return;
        }
    }

    public final IBinder takeBinder() throws InterruptedException {
        switch(this.type){
            case 0:
                if (this.bound) {
                    throw new IllegalStateException();
                } else {
                    this.bound = true;
                    // Returns null if no binder arrives within five seconds. Connection callbacks
                    // are delivered on the main thread by default, so calling this on the main
                    // thread always times out.
                    return (IBinder)this.binderQueue.poll(5L, TimeUnit.SECONDS);
                }
                
            default:
                if (this.bound) {
                    throw new IllegalStateException();
                } else {
                    this.bound = true;
                    return (IBinder)this.binderQueue.poll(5L, TimeUnit.SECONDS);
                }
        }
    }

    @Override
    public final void onServiceConnected(final ComponentName componentName, final IBinder binder) {
        switch(this.type){
            case 0:
                try {
                    // If the service connects more than once, the extra binders stay queued,
                    // because takeBinder can only take one.
                    this.binderQueue.put(binder);
                } catch (InterruptedException ex) {}
                return;
            default:
                try {
                    this.binderQueue.put(binder);
                } catch (InterruptedException ex2) {}
                return;
        }
    }

    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {
        final int type = this.type;
    }
}
