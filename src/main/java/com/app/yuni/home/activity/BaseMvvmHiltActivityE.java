/*
 * Connects an activity that has a view binding and view model to Hilt dependency injection. One
 * component manager is created lazily and shared by generatedComponent, onCreate and
 * getComponentManager. onCreate takes the saved-state handle holder from that manager and gives it
 * default view-model creation extras when it is invalid; onDestroy clears it. View models come
 * from Hilt's activity factory, which wraps the superclass default factory.
 */
package com.app.yuni.home.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.core.base.vm.BaseViewModel;

import network.ServiceCallback;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.viewbinding.ViewBinding;

public abstract class BaseMvvmHiltActivityE<VB extends ViewBinding, VM extends BaseViewModel>
        extends ServiceCallback<VB, VM>
        implements GeneratedComponentManager {

    /**
     * Assigned in onCreate and cleared in onDestroy; it stays null if onCreate never ran.
     */
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder hiltManager;

    /**
     * Volatile so the double-checked creation in getComponentManager publishes a fully built
     * manager to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager cachedComponentManager;

    /**
     * Guards the one-time creation of the component manager.
     */
    public final Object componentLock =
            new Object();

    public boolean injected =
            false;

    public BaseMvvmHiltActivityE() {
        // Registered in the constructor so the listener exists before any context becomes
        // available.
        addOnContextAvailableListener(
                new androidx.appcompat.app.l_2(this, 12)
        );
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed as the delegate that Hilt's activity factory wraps.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hiltManager = getComponentManager().getSavedStateHandleHolder();
        // Only an invalid holder receives the default extras.
        if (hiltManager.isInvalid()) {
            hiltManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder currentManager =
                hiltManager;

        // Null check covers a destroy that happens without onCreate having assigned the holder.
        if (currentManager != null) {
            currentManager.clear();
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking: the unlocked check skips locking once the manager exists, and
        // the check inside the lock stops two threads from both creating one.
        if (cachedComponentManager == null) {
            Object localLock =
                    componentLock;

            synchronized (localLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager =
                            new dagger.hilt.android.internal.managers.ActivityComponentManager((Activity) this);
                }
            }
        }

        return cachedComponentManager;
    }
}
