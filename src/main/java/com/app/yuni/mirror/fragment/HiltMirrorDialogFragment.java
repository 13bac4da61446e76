package com.app.yuni.mirror.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.core.base.vm.BaseViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.base.ui.BaseDialogFragment;

import ph.GeneratedComponentInterface;

import v0.PreconditionChecks;

/**
 * Only MirrorRemakeDialog may extend this class. Both attach paths cast this to it, and any other
 * subclass gets a ClassCastException on its first attach.
 */
public abstract class HiltMirrorDialogFragment<VB extends m3.a_2, VM extends BaseViewModel> extends BaseDialogFragment<VB, VM> implements GeneratedComponentInterface {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Volatile so that the double-checked creation below publishes a fully constructed manager to
     * other threads.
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
        // A new wrapper is made on every call, so views inflated through the clone see this
        // fragment's context.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The re-check inside the lock keeps the manager single when two threads race past
                // the outer check.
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
        // Returns null only when super.j() is null and contextInjected is false. Otherwise it
        // returns the wrapper, built lazily.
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
        // Throws when the existing wrapper belongs to a different activity, so a retained dialog
        // cannot be attached to a new host.
        PreconditionChecks.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        // Guards against running injection twice, since both attach overrides reach this code.
        if (!this.injected) {
            this.injected = true;
            FragmentMarkerB fragmentMarkerB = (FragmentMarkerB) generatedComponent();
            MirrorRemakeDialog mirrorRemakeDialog = (MirrorRemakeDialog) this;
            fragmentMarkerB.getClass();
        }
    }

    @Override
    public final void z(Context context) {
        super.z(context);
        inject();
        if (!this.injected) {
            this.injected = true;
            FragmentMarkerB fragmentMarkerB = (FragmentMarkerB) generatedComponent();
            MirrorRemakeDialog mirrorRemakeDialog = (MirrorRemakeDialog) this;
            fragmentMarkerB.getClass();
        }
    }
}
