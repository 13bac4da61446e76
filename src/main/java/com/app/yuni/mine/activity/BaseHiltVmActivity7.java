/*
 * Abstract base connecting ServiceCallback activities to Hilt. The lazily built
 * ActivityComponentManager provides generatedComponent() and the SavedStateHandleHolder kept from
 * onCreate to onDestroy. getDefaultViewModelProviderFactory hands ViewModel creation to Hilt's
 * activity factory.
 */
package com.app.yuni.mine.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.core.base.vm.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import network.ServiceCallback;

public abstract class BaseHiltVmActivity7<VB extends androidx.viewbinding.ViewBinding, VM extends BaseViewModel> extends ServiceCallback<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public SavedStateHandleHolder activityComponentManager;
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseHiltVmActivity7() {
        // The listener is added in the constructor with kind 7, so it is registered before the
        // activity has a context.
        addOnContextAvailableListener(new ContextAvailableListener(this, 7));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback for ViewModels that Hilt does not
        // provide.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is read after super.onCreate. When it reports invalid, it is given this
        // activity's default ViewModel creation extras.
        SavedStateHandleHolder activityComponentManager = getComponentManager().getSavedStateHandleHolder();
        this.activityComponentManager = activityComponentManager;
        if (activityComponentManager.isInvalid()) {
            SavedStateHandleHolder componentManager = this.activityComponentManager;
            componentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The holder is cleared after super.onDestroy, and only when onCreate stored one.
        if (activityComponentManager != null) {
            activityComponentManager.clear();
        }
    }

    // Lazily created once, guarded by double-checked locking.
    public final ActivityComponentManager getComponentManager() {
        // componentManager is volatile, so this unlocked read sees either null or a fully built
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager;
    }
}
