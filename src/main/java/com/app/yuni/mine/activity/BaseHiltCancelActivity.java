package com.app.yuni.mine.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.c1_2;

import network.ServiceCallback;

import com.core.base.vm.BaseViewModel;

import hilt.GeneratedComponentInterface;

import layout.LayoutBinding;

/**
 * Hilt base for CancelAccountActivity, injected through ContextAvailableListener kind 2. Any other
 * subclass fails that listener's cast.
 */
public abstract class BaseHiltCancelActivity<VB extends LayoutBinding, VM extends BaseViewModel> extends ServiceCallback implements GeneratedComponentInterface {
    public dagger.hilt.android.internal.managers.h_2 activityComponentManager;
    public volatile dagger.hilt.android.internal.managers.b_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseHiltCancelActivity() {
        // Registered here so injection is in place before the first onCreate dispatch.
        addOnContextAvailableListener(new ContextAvailableListener(this, 2));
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
        dagger.hilt.android.internal.managers.h_2 c2 = getComponentManager().c();
        this.activityComponentManager = c2;
        if (c2.a()) {
            this.activityComponentManager.b(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.h_2 h_2Var = this.activityComponentManager;
        if (h_2Var != null) {
            h_2Var.a = null;
        }
    }

    public final dagger.hilt.android.internal.managers.b_2 getComponentManager() {
        // Volatile plus a second check inside the lock prevent two threads each creating a
        // manager.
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
