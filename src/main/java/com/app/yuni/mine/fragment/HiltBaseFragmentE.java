package com.app.yuni.mine.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.c1_2;

import com.core.base.vm.BaseViewModel;

import dagger.hilt.android.internal.managers.f;
import dagger.hilt.android.internal.managers.i_2;
import kotlin.collections.x_2;

/**
 * Hilt base for TokenRechargePayDialogFragment. The attach methods cast this to that subclass, so
 * only it may extend this class.
 */
public abstract class HiltBaseFragmentE<VB extends m3.a_2, VM extends BaseViewModel> extends BasePayFragment<VB, VM> implements ph.b_2 {
    public volatile f componentManager;

    public final Object componentLock = new Object();
    public boolean injected = false;

    public i_2 contextWrapper;
    public boolean needsContext = false;

    @Override
    public final LayoutInflater F(Bundle savedInstanceState) {
        // Views inflated by this fragment use a clone of the parent inflater, never the parent
        // itself.
        LayoutInflater inflater = super.F(savedInstanceState);
        return inflater.cloneInContext(new i_2(inflater, this));
    }

    @Override
    public final Object a() {
        // Double-checked locking. componentManager is volatile, so other threads see the instance
        // built under the lock.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new f(this);
                }
            }
        }
        return componentManager.a();
    }

    @Override
    public final c1_2 getDefaultViewModelProviderFactory() {
        return x_2.i(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context j() {
        // Returns null only while there is no base context and needsContext is false.
        if (super.j() == null && !this.needsContext) {
            return null;
        } else {
            this.ensureComponentManager();
            return this.contextWrapper;
        }
    }

    public final void ensureComponentManager() {
        // The wrapper is built only once. Later calls keep the first wrapper even if the base
        // context changes.
        if (this.contextWrapper == null) {
            Context context = super.j();
            this.contextWrapper = new i_2(context, this);
            this.needsContext = androidx.work.d0_2.o(super.j());
        }

    }

    @Override
    public final void y(Activity activity) {
        this.F = true;
        // Fails when the fragment is attached again to a different activity, so instances must not
        // be retained.
        v0.b_2.k(this.contextWrapper == null || f.c(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        // Both attach paths can run; the injected flag keeps the entry point lookup to one run.
        if (!this.injected) {
            this.injected = true;
            HiltEntryPointE entryPoint = (HiltEntryPointE) this.a();
            TokenRechargePayDialogFragment fragment = (TokenRechargePayDialogFragment) this;
            entryPoint.getClass();
        }

    }

    @Override
    public final void z(Context context) {
        super.z(context);
        this.ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            HiltEntryPointE entryPoint = (HiltEntryPointE) this.a();
            TokenRechargePayDialogFragment fragment = (TokenRechargePayDialogFragment) this;
            entryPoint.getClass();
        }
    }
}
