/*
 * Adds Hilt dependency injection to its subclasses on top of ServiceCallback. The constructor
 * registers a ContextAvailableListener with kind 0, which looks up this activity's generated
 * component once, guarded by injected. Everything else goes through one lazily created
 * ActivityComponentManager. generatedComponent asks it for the component, onCreate stores its
 * SavedStateHandleHolder, and onDestroy clears that holder.
 */
package com.app.yuni.mine.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import network.ServiceCallback;

import com.core.base.vm.BaseViewModel;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;

public abstract class BaseHiltActivity<VB extends ViewBinding, VM extends BaseViewModel> extends ServiceCallback<VB, VM> implements GeneratedComponentManager<Object> {
    /**
     * Assigned in onCreate. It stays null until then, which is why onDestroy checks it before
     * clearing.
     */
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder activityComponentManager;
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * ContextAvailableListener sets this to true before the component lookup, so the lookup runs
     * at most once per instance.
     */
    public boolean injected = false;

    public BaseHiltActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this, 0));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the inherited factory to Hilt's getActivityFactory, so this activity's view
        // models are created through Hilt.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        dagger.hilt.android.internal.managers.SavedStateHandleHolder c2 = getComponentManager().getSavedStateHandleHolder();
        this.activityComponentManager = c2;
        // An invalid holder is given this activity's default view-model creation extras.
        if (c2.isInvalid()) {
            this.activityComponentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder h_2Var = this.activityComponentManager;
        if (h_2Var != null) {
            h_2Var.clear();
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking. The volatile field lets the unlocked path see a fully built
        // manager, and the second null check inside the lock stops two threads from each creating
        // one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }
}
