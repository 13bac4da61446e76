/*
 * Adapts one of four Kotlin function callbacks into a LiveData Observer, using the type code to
 * choose the cast. onChanged forwards each emitted value to the delegate's invoke, and
 * getFunctionDelegate exposes that same delegate. equals and hashCode both depend only on the
 * delegate, so two adapters wrapping the same callback object compare equal and hash alike.
 */
package com.app.yuni.mine.activity;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

public final class FunctionObserver implements Observer, FunctionAdapter {
    /**
     * Type code selecting the delegate class: 0 is CancelAccountResultCallback, 1 is
     * LoginProxyCallback, 2 is ProfileCallback, and any other value is VipCenterAction.
     */
    public final int type;
    public final Function1 delegate;

    public FunctionObserver(Function1 resultCallback, int type) {
        this.type = type;
        this.delegate = resultCallback;
    }

    /**
     * The cast matches the type code, so a delegate of a different class throws ClassCastException
     * here and in onChanged.
     */
    @Override // kotlin.jvm.internal.FunctionAdapter
    public final Function1 getFunctionDelegate() {
        int type = this.type;
        Function1 resultCallback = this.delegate;
        switch (type) {
            case 0:
                return (CancelAccountResultCallback) resultCallback;
            case 1:
                return (LoginProxyCallback) resultCallback;
            case 2:
                return (ProfileCallback) resultCallback;
            default:
                return (VipCenterAction) resultCallback;
        }
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int type = this.type;
        Function1 resultCallback = this.delegate;
        switch (type) {
            case 0:
                ((CancelAccountResultCallback) resultCallback).invoke(obj);
                return;
            case 1:
                ((LoginProxyCallback) resultCallback).invoke(obj);
                return;
            case 2:
                ((ProfileCallback) resultCallback).invoke(obj);
                return;
            default:
                ((VipCenterAction) resultCallback).invoke(obj);
                return;
        }
    }

    /**
     * All four branches apply the same test. This object is equal only to something that is both
     * an Observer and a FunctionAdapter and whose delegate equals this one. Null fails the
     * instanceof test and gives false. The other object's type code is never compared, so adapters
     * with different codes but the same delegate are equal.
     */
    @Override
    public final boolean equals(Object obj) {
        int type = this.type;
        Function1 resultCallback = this.delegate;
        switch (type) {
            case 0:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    if (!resultCallback.equals(((FunctionAdapter) obj).getFunctionDelegate())) {
                        return false;
                    }
                } else {
                    return false;
                }
                return true;
            case 1:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    if (!resultCallback.equals(((FunctionAdapter) obj).getFunctionDelegate())) {
                        return false;
                    }
                } else {
                    return false;
                }
                return true;
            case 2:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    if (!resultCallback.equals(((FunctionAdapter) obj).getFunctionDelegate())) {
                        return false;
                    }
                } else {
                    return false;
                }
                return true;
            default:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    if (!resultCallback.equals(((FunctionAdapter) obj).getFunctionDelegate())) {
                        return false;
                    }
                } else {
                    return false;
                }
                return true;
        }
    }

    /**
     * Returns the delegate's hash for every type code, which keeps equal adapters, judged by
     * delegate alone, hashing alike.
     */
    @Override
    public final int hashCode() {
        int type = this.type;
        Function1 resultCallback = this.delegate;
        switch (type) {
            case 0:
                return resultCallback.hashCode();
            case 1:
                return resultCallback.hashCode();
            case 2:
                return resultCallback.hashCode();
            default:
                return resultCallback.hashCode();
        }
    }
}
