/*
 * Adds Hilt injection to a plain base fragment through a context wrapper, a cloned layout inflater
 * and a FragmentComponentManager created once per instance. getContext and both onAttach overloads
 * call inject, so the wrapper is built on first need and then reused. On first attach the
 * component is cast to MirrorFragmentCallback and this to MirrorBannerFragment, and a mismatch
 * throws ClassCastException. ViewModels come from Hilt's fragment factory with the superclass
 * default as its delegate.
 */
package com.app.yuni.mirror.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.core.base.vm.BaseViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import app.base.ui.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

public abstract class HiltMirrorPageFragment<VB extends androidx.viewbinding.ViewBinding, VM extends BaseViewModel> extends BaseFragment<VB, VM> implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;

    /**
     * Volatile so the unlocked null check is reliable across threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before the lookup so a later attach of the same instance skips it.
     */
    public boolean injected = false;

    // Wraps the host context once so Hilt can resolve fragment-scoped bindings.
    public final void inject() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When true, getContext keeps returning the wrapper after the host context is cleared.
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a context that wraps the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: one lock at most, and one manager per instance.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public boolean contextInjected = false;

    @Override
    public final Context getContext() {
        // Returns null before attach unless contextInjected is already set.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        inject();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Passes when there is no wrapper yet or its activity is the one now attaching; otherwise
        // it throws IllegalStateException.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        if (!this.injected) {
            this.injected = true;
            MirrorFragmentCallback mirrorFragmentCallback = (MirrorFragmentCallback) generatedComponent();
            MirrorBannerFragment mirrorBannerFragment = (MirrorBannerFragment) this;
            mirrorFragmentCallback.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (!this.injected) {
            this.injected = true;
            MirrorFragmentCallback mirrorFragmentCallback = (MirrorFragmentCallback) generatedComponent();
            MirrorBannerFragment mirrorBannerFragment = (MirrorBannerFragment) this;
            mirrorFragmentCallback.getClass();
        }
    }
}
