package com.app.yuni.message.activity;

import androidx.lifecycle.j0_2;

/**
 * 把函数对象适配为观察者回调。
 * <p>
 * wrapped 的具体类型由 kind 决定：kind = 0 为普通函数对象，其他为 {@code VoiceCallDispatchCallback}。
 */
public final class ObserverAdapter implements j0_2, bi.d_2 {

    public final int kind;
    public final ai.b_2 wrapped;

    public ObserverAdapter(ai.b_2 wrapped, int kind) {
        this.kind = kind;
        this.wrapped = wrapped;
    }

    @Override
    public final ai.b_2 a() {
        switch (kind) {
            case 0:
                // Both kinds return the same wrapped object. The default kind only adds a cast
                // that fails for other types.
                return this.wrapped;
            default:
                return (VoiceCallDispatchCallback) this.wrapped;
        }
    }

    @Override
    public final void b(Object t) {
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
                if (!(obj instanceof j0_2) || !(obj instanceof bi.d_2)) {
                    return false;
                }
                // Equality compares wrapped with the other side's a(), so two adapters around the
                // same function are equal whatever their kind.
                return this.wrapped.equals(((bi.d_2) obj).a());
            default:
                if (!(obj instanceof j0_2) || !(obj instanceof bi.d_2)) {
                    return false;
                }
                return ((VoiceCallDispatchCallback) this.wrapped).equals(((bi.d_2) obj).a());
        }
    }

    @Override
    public final int hashCode() {
        switch (kind) {
            case 0:
                // Delegates to wrapped so that equal adapters hash alike, as equals requires.
                return this.wrapped.hashCode();
            default:
                return ((VoiceCallDispatchCallback) this.wrapped).hashCode();
        }
    }
}
