/*
 * Base dialog fragment that connects a MirrorGuideFragment subclass to Hilt. It lazily builds a
 * FragmentComponentManager with double-checked locking and wraps the host context in a
 * component-aware ContextWrapper, which getContext returns. It gives layout inflation that wrapper
 * and uses Hilt's default ViewModel factory. The first onAttach, through either overload, fetches
 * the component as ListFragmentEntryPoint, guarded by the injected flag.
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
 * Apart from the entry point type and the subclass it casts to, this class does the same wiring as
 * HiltMirrorFragmentBase.
 */
public abstract class HiltMirrorListFragmentBase<VB extends ViewBinding, VM extends BaseViewModel> extends BaseDialogFragment<VB, VM> implements GeneratedComponentManager<Object> {
    /**
     * Created on the first initComponentManager call from the context present then, and kept for
     * the life of the fragment.
     */
    public android.content.ContextWrapper contextManager;
    /**
     * Set from Hilt's FragmentGetContextFix flag. When true, getContext keeps returning the
     * wrapper once the base context is null.
     */
    public boolean contextReady;
    /**
     * Volatile so a reader outside the lock never sees a half-built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * One flag for both attach overloads, so the entry point is fetched only once per instance.
     */
    public boolean injected = false;

    public HiltMirrorListFragmentBase() {
        this.contextReady = false;
    }

    @Override
    public final Object generatedComponent() {
        // The lock is only taken while the manager is null, and the second check inside stops a
        // second one from being built.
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
        // Must first run once the fragment is attached, since the wrapper is built from
        // super.getContext() and is not rebuilt later.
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
        // Returns null when there is no base context and the flag is false, which matches a
        // detached fragment.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initComponentManager();
        return this.contextManager;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the component-aware wrapper as their context.
        return baseLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching again with a wrapper bound to another activity makes this check throw.
        Preconditions.checkArgument(this.contextManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.contextManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            // Injects once; the entry point declares no members.
            ListFragmentEntryPoint entryPoint = (ListFragmentEntryPoint) generatedComponent();
            // Throws ClassCastException unless this instance is a MirrorGuideFragment.
            MirrorGuideFragment fragment = (MirrorGuideFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is prepared before the early return, so a repeat attach still leaves
        // getContext working.
        initComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ListFragmentEntryPoint entryPoint = (ListFragmentEntryPoint) generatedComponent();
        // The same cast rule as the activity overload applies here.
        MirrorGuideFragment fragment = (MirrorGuideFragment) this;
        entryPoint.getClass();
    }
}
