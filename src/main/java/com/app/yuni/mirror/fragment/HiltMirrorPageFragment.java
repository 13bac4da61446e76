package com.app.yuni.mirror.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.core.base.vm.BaseViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.base.ui.BaseFragment;

import ph.GeneratedComponentInterface;

import v0.PreconditionChecks;

/**
 * Only MirrorBannerFragment may extend this class. Both attach overrides cast this to
 * MirrorBannerFragment, so any other subclass throws ClassCastException when it is first attached.
 */
public abstract class HiltMirrorPageFragment<VB extends m3.a_2, VM extends BaseViewModel> extends BaseFragment<VB, VM> implements GeneratedComponentInterface {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Volatile so that the double-checked creation in generatedComponent hands other threads a
     * completely built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    // Wraps the host context once so Hilt can resolve fragment-scoped bindings.
    public final void inject() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.j(), this);
            this.contextInjected = androidx.work.d0_2.o(super.j());
        }
    }

    @Override
    public final LayoutInflater F(Bundle bundle) {
        LayoutInflater inflater = super.F(bundle);
        // Every call wraps the inflater afresh, so inflated views see this fragment's context and
        // not just the host.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The second check inside the lock keeps the manager unique when two threads get
                // past the first check at once.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return kotlin.collections.x_2.i(this, super.getDefaultViewModelProviderFactory());
    }

    public boolean contextInjected = false;

    @Override
    public final Context j() {
        // Returns null only when super.j() is null and contextInjected is false. In every other
        // case it returns the lazily built wrapper.
        if (super.j() == null && !this.contextInjected) {
            return null;
        }
        inject();
        return this.contextWrapper;
    }

    @Override
    public final void y(Activity activity) {
        this.F = true;
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // Throws if the existing wrapper was made for a different activity, so a retained fragment
        // cannot be attached to a new host.
        PreconditionChecks.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        // Injection runs once, although both attach overrides reach this block.
        if (!this.injected) {
            this.injected = true;
            MirrorFragmentCallback mirrorFragmentCallback = (MirrorFragmentCallback) generatedComponent();
            MirrorBannerFragment mirrorBannerFragment = (MirrorBannerFragment) this;
            mirrorFragmentCallback.getClass();
        }
    }

    @Override
    public final void z(Context context) {
        super.z(context);
        inject();
        if (!this.injected) {
            this.injected = true;
            MirrorFragmentCallback mirrorFragmentCallback = (MirrorFragmentCallback) generatedComponent();
            MirrorBannerFragment mirrorBannerFragment = (MirrorBannerFragment) this;
            mirrorFragmentCallback.getClass();
        }
    }
}
