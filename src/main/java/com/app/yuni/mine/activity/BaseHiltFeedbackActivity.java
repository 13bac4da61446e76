/*
 * Hilt base for the feedback screen. Its ContextAvailableListener uses kind 3, which expects a
 * FeedbackActivity whose component implements FeedbackEntryPoint. getComponentManager lazily
 * builds the one ActivityComponentManager used by generatedComponent and onCreate. onCreate keeps
 * the manager's SavedStateHandleHolder so that onDestroy can clear it.
 */
package com.app.yuni.mine.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import network.ServiceCallback;

import com.core.base.vm.BaseViewModel;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;

public abstract class BaseHiltFeedbackActivity<VB extends ViewBinding, VM extends BaseViewModel> extends ServiceCallback<VB, VM> implements GeneratedComponentManager<Object> {
    /**
     * Assigned in onCreate. The null check in onDestroy covers destruction before that assignment.
     */
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder activityComponentManager;
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * ContextAvailableListener sets this before looking up the component, which keeps the lookup
     * to one per instance.
     */
    public boolean injected = false;

    public BaseHiltFeedbackActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this, 3));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        dagger.hilt.android.internal.managers.SavedStateHandleHolder c2 = getComponentManager().getSavedStateHandleHolder();
        this.activityComponentManager = c2;
        // An invalid holder is given the activity's default view-model creation extras.
        if (c2.isInvalid()) {
            this.activityComponentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Overridable here, so overrides have to call super.onDestroy for the holder to be cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder h_2Var = this.activityComponentManager;
        if (h_2Var != null) {
            h_2Var.clear();
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking on componentLock with a volatile field, creating the manager at
        // most once.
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
