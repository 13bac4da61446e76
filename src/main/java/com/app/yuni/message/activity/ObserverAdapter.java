/*
 * Wraps a Kotlin single-argument function so it can be registered as a lifecycle Observer, and
 * onChanged forwards each value to that function. kind only changes the cast: kind 0 uses the
 * function as is, and other kinds treat it as VoiceCallDispatchCallback. Equality and hash code
 * come from the wrapped function, so two adapters around the same function are interchangeable.
 */
package com.app.yuni.message.activity;

import androidx.lifecycle.Observer;

/**
 * 把函数对象适配为观察者回调。
 * <p>
 * wrapped 的具体类型由 kind 决定：kind = 0 为普通函数对象，其他为 {@code VoiceCallDispatchCallback}。
 */
public final class ObserverAdapter implements Observer, kotlin.jvm.internal.FunctionAdapter {

    public final int kind;
    public final kotlin.jvm.functions.Function1 wrapped;

    /**
     * With a non-zero kind, wrapped must be a VoiceCallDispatchCallback, or every method fails
     * with ClassCastException on use.
     */
    public ObserverAdapter(kotlin.jvm.functions.Function1 wrapped, int kind) {
        this.kind = kind;
        this.wrapped = wrapped;
    }

    @Override
    public final kotlin.jvm.functions.Function1 getFunctionDelegate() {
        switch (kind) {
            case 0:
                return this.wrapped;
            default:
                return (VoiceCallDispatchCallback) this.wrapped;
        }
    }

    @Override
    public final void onChanged(Object t) {
        switch (kind) {
            case 0:
                this.wrapped.invoke(t);
                break;
            default:
                ((VoiceCallDispatchCallback) this.wrapped).invoke(t);
                break;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (kind) {
            case 0:
                // Any object that is both an Observer and a FunctionAdapter can compare equal,
                // including one of another class, as long as its delegate equals wrapped.
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return this.wrapped.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            default:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return ((VoiceCallDispatchCallback) this.wrapped).equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
        }
    }

    @Override
    public final int hashCode() {
        switch (kind) {
            case 0:
                // Hashes the same function equals compares, keeping equal adapters consistent in
                // hashed collections.
                return this.wrapped.hashCode();
            default:
                return ((VoiceCallDispatchCallback) this.wrapped).hashCode();
        }
    }
}
