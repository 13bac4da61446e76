/*
 * Adds Hilt injection to a dialog base fragment by wrapping its context and layout inflater and
 * building one FragmentComponentManager per instance on first use. getContext and both onAttach
 * overloads go through inject, which wraps the host context once. On the first attach the
 * component is cast to FragmentMarkerB and this to MirrorRemakeDialog, so a subclass that is not a
 * MirrorRemakeDialog throws ClassCastException there.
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

import app.base.ui.BaseDialogFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

public abstract class HiltMirrorDialogFragment<VB extends androidx.viewbinding.ViewBinding, VM extends BaseViewModel> extends BaseDialogFragment<VB, VM> implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;

    /**
     * Volatile so a thread that skips the lock in generatedComponent still sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Shared by both onAttach overloads, so the component lookup runs at most once per instance.
     */
    public boolean injected = false;

    // Wraps the host context once so Hilt can resolve fragment-scoped bindings.
    public final void inject() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read from the unwrapped host context; when true, getContext keeps
            // returning the wrapper even after the host context becomes null.
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check avoids the lock once the manager exists, and the
        // inner check stops two threads from each creating one.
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
        // With no host context and the flag unset, null is returned rather than a wrapper around
        // null.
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
        // Passes on the first attach, when no wrapper exists yet; it fails when the same instance
        // is attached to a different activity than the one its wrapper holds.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        if (!this.injected) {
            this.injected = true;
            FragmentMarkerB fragmentMarkerB = (FragmentMarkerB) generatedComponent();
            MirrorRemakeDialog mirrorRemakeDialog = (MirrorRemakeDialog) this;
            fragmentMarkerB.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (!this.injected) {
            this.injected = true;
            FragmentMarkerB fragmentMarkerB = (FragmentMarkerB) generatedComponent();
            MirrorRemakeDialog mirrorRemakeDialog = (MirrorRemakeDialog) this;
            fragmentMarkerB.getClass();
        }
    }
}
