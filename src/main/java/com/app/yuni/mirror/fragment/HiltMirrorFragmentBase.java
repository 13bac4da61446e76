/*
 * Base dialog fragment that connects its subclass to Hilt. It wraps the host context in a
 * component-aware ContextWrapper and lazily builds a FragmentComponentManager under a lock. It
 * hands out the wrapped context and a layout inflater built on it, and uses Hilt's default
 * ViewModel factory. On the first onAttach, through either overload, it fetches the generated
 * component as MirrorFragmentEntryPoint, once per instance. The cast in onAttach means only a
 * MirrorBannerDetailFragment can pass attach.
 */
package com.app.yuni.mirror.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;
import app.base.ui.BaseDialogFragment;
import dagger.hilt.internal.GeneratedComponentManager;

import com.core.base.vm.BaseViewModel;

import dagger.hilt.internal.Preconditions;

/**
 * The type arguments pass straight to BaseDialogFragment; this class adds only the Hilt wiring.
 */
public abstract class HiltMirrorFragmentBase<VB extends ViewBinding, VM extends BaseViewModel> extends BaseDialogFragment<VB, VM> implements GeneratedComponentManager<Object> {
    /**
     * Wrapper around the host context. It is built once, on the first initComponentManager call,
     * and is never rebuilt after that.
     */
    public android.content.ContextWrapper contextManager;
    /**
     * Taken from Hilt's FragmentGetContextFix flag. When true, getContext keeps returning the
     * wrapper even after the base context is gone.
     */
    public boolean contextReady;
    /**
     * The field is volatile so the unlocked null check in generatedComponent sees a fully built
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Shared by both onAttach overloads so the component is fetched only once, whichever overload
     * runs first.
     */
    public boolean injected = false;

    public HiltMirrorFragmentBase() {
        this.contextReady = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second check stops two threads from each building one.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initComponentManager() {
        // The wrapper is built from the context present on the first call, so this must first run
        // after attach, when super.getContext() is set.
        if (this.contextManager == null) {
            this.contextManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach when the flag is false, this returns null rather than a
        // stale wrapper.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initComponentManager();
        return this.contextManager;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a component-aware wrapper so views inflated through it can
        // reach the fragment's component.
        return baseLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check throws if the fragment is attached again to a different activity than the one
        // its wrapper was built for.
        Preconditions.checkArgument(this.contextManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.contextManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            // Injects once; the entry point declares no members.
            MirrorFragmentEntryPoint entryPoint = (MirrorFragmentEntryPoint) generatedComponent();
            // The cast throws ClassCastException unless this instance is a
            // MirrorBannerDetailFragment.
            MirrorBannerDetailFragment fragment = (MirrorBannerDetailFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is set up before the injected check, so every attach through this overload
        // leaves getContext usable.
        initComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        MirrorFragmentEntryPoint entryPoint = (MirrorFragmentEntryPoint) generatedComponent();
        // Same cast as the other overload, with the same ClassCastException for any other
        // subclass.
        MirrorBannerDetailFragment fragment = (MirrorBannerDetailFragment) this;
        entryPoint.getClass();
    }
}
