/*
 * Holds an IBinder in a public field, and asBinder returns whatever is currently stored there.
 */
package app.binder;

import android.os.IBinder;

public final class BinderHolder implements BinderInterface 
{
    public IBinder binder;
    
    @Override
    public final IBinder asBinder() 
    {
        return binder;
    }
}
