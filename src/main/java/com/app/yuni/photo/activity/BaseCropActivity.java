/*
 * Base for crop activities that wires in Hilt's activity component. The constructor registers
 * ActivityContextListener with kind 1. getComponentManager lazily creates a single
 * ActivityComponentManager, which both generatedComponent and onCreate use. onCreate stores the
 * manager's SavedStateHandleHolder, and onDestroy clears it. The default view-model factory is
 * wrapped by Hilt's activity factory.
 */
package com.app.yuni.photo.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.core.base.vm.BaseViewModel;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import network.ServiceCallback;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseCropActivity<VB extends androidx.viewbinding.ViewBinding, VM extends BaseViewModel> extends ServiceCallback<VB, VM> implements GeneratedComponentManager {
    /**
     * Null until onCreate assigns it, which is why onDestroy checks it before clearing.
     */
    public SavedStateHandleHolder componentHolder;
    /**
     * volatile so the double-checked read in getComponentManager sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by ActivityContextListener so the component lookup runs at most once.
     */
    public boolean injected = false;

    public BaseCropActivity() {
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        addOnContextAvailableListener(new ActivityContextListener(this, 1));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // The unlocked first check skips synchronization once the manager exists. The second check
        // inside the lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.componentHolder = getComponentManager().getSavedStateHandleHolder();
        // An invalid holder is given this activity's default view-model creation extras.
        if (this.componentHolder.isInvalid()) {
            this.componentHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Read into a local; it is null if onCreate never assigned the holder.
        SavedStateHandleHolder holder = this.componentHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the superclass factory, which stays available for view models that
        // Hilt does not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
