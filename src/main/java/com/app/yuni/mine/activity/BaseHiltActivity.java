package com.app.yuni.mine.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.c1_2;

import network.ServiceCallback;

import com.core.base.vm.BaseViewModel;

import hilt.GeneratedComponentInterface;

import layout.LayoutBinding;

/**
 * Base for activities whose Hilt injection runs through ContextAvailableListener kind 0.
 * Subclasses must be AboutYuniActivity or that listener's cast fails.
 */
public abstract class BaseHiltActivity<VB extends LayoutBinding, VM extends BaseViewModel> extends ServiceCallback implements GeneratedComponentInterface {
    public dagger.hilt.android.internal.managers.h_2 activityComponentManager;
    public volatile dagger.hilt.android.internal.managers.b_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseHiltActivity() {
        // Registered in the constructor so it is in place before the framework calls onCreate and
        // dispatches context availability.
        addOnContextAvailableListener(new ContextAvailableListener(this, 0));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().a();
    }

    @Override
    public final c1_2 getDefaultViewModelProviderFactory() {
        return kotlin.collections.x_2.h(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fetched only after super.onCreate, which has already triggered injection through the
        // listener.
        dagger.hilt.android.internal.managers.h_2 c2 = getComponentManager().c();
        this.activityComponentManager = c2;
        if (c2.a()) {
            this.activityComponentManager.b(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.h_2 h_2Var = this.activityComponentManager;
        if (h_2Var != null) {
            // The null check covers a destroy that happens without onCreate having set the
            // manager.
            h_2Var.a = null;
        }
    }

    public final dagger.hilt.android.internal.managers.b_2 getComponentManager() {
        // Double-checked locking on a volatile field. Concurrent first calls still create exactly
        // one manager, and later calls skip the lock.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.b_2((Activity) this);
                }
            }
        }
        return this.componentManager;
    }
}
