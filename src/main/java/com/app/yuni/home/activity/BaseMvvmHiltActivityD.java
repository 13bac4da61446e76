package com.app.yuni.home.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.core.base.vm.BaseViewModel;

import network.ServiceCallback;
import component.GeneratedComponentInterface;
import layoutbinding.ViewBindingContract;

/**
 * Base activity that creates its component manager lazily, once per instance. The constructor
 * registers a context-available listener, built with 11, that runs before onCreate.
 */
public abstract class BaseMvvmHiltActivityD<VB extends ViewBindingContract, VM extends BaseViewModel>
        extends ServiceCallback
        implements GeneratedComponentInterface {

    public dagger.hilt.android.internal.managers.h_2 hiltManager;

    public volatile dagger.hilt.android.internal.managers.b_2 cachedComponentManager;

    /**
     * Used only to guard creation of the component manager.
     */
    public final Object componentLock =
            new Object();

    public boolean injected =
            false;

    public BaseMvvmHiltActivityD() {
        addOnContextAvailableListener(
                new androidx.appcompat.app.l_2(this, 11)
        );
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().a();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return kotlin.collections.x_2.h(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, and then the manager is fetched and kept for onDestroy.
        super.onCreate(savedInstanceState);
        hiltManager = getComponentManager().c();
        // The default creation extras are handed over only when the manager's check returns true.
        if (hiltManager.a()) {
            hiltManager.b(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.h_2 currentManager =
                hiltManager;

        // hiltManager stays null if onCreate never reached the assignment, so it is checked before
        // its field a is cleared.
        if (currentManager != null) {
            currentManager.a = null;
        }
    }

    public final dagger.hilt.android.internal.managers.b_2 getComponentManager() {
        // Double-checked locking. The field is volatile, so a thread that sees it non-null sees a
        // fully built manager, and the second check under the lock keeps it to one instance.
        if (cachedComponentManager == null) {
            Object localLock =
                    componentLock;

            synchronized (localLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager =
                            new dagger.hilt.android.internal.managers.b_2((Activity) this);
                }
            }
        }

        return cachedComponentManager;
    }
}
