/*
 * Abstract Binder base for BinderInterface implementations, exposing a constant result code of
 * zero.
 */
package app.binder;

import android.os.Binder;

public abstract class BinderStub extends Binder implements BinderInterface 
{
    public static final int resultCode = 0;
}
