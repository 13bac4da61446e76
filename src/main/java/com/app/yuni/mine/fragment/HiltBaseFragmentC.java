/*
 * Hilt base for a plain fragment that owns the wrapped host context, a lazily created injection
 * component and a Hilt-aware view-model factory. Attaching wraps the host context a single time
 * and performs the MinePageFragmentEntryPoint cast once; afterwards getContext and inflated views
 * use the wrapper.
 */
package com.app.yuni.mine.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.core.base.vm.BaseViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.base.ui.BaseFragment;

public abstract class HiltBaseFragmentC<VB extends androidx.viewbinding.ViewBinding, VM extends BaseViewModel> extends BaseFragment<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * It is read without the lock first, so it is volatile to make the manager created under
     * componentLock visible to every thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Ensures the entry-point cast happens once per instance, whichever attach overload runs
     * first.
     */
    public boolean injected = false;
    public ContextWrapper contextWrapper;
    public boolean needsContext = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Only the first call builds the wrapper and records needsContext; repeated calls leave both
     * as they are.
     */
    public final void ensureComponentManager() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.needsContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // If a wrapper exists it must point to the same activity, or IllegalStateException is
        // thrown.
        dagger.hilt.internal.Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            // Requires the component to implement MinePageFragmentEntryPoint and this to be a
            // PersonalCenterFragment; either failed cast throws ClassCastException.
            MinePageFragmentEntryPoint entryPoint = (MinePageFragmentEntryPoint) this.generatedComponent();
            PersonalCenterFragment fragment = (PersonalCenterFragment) this;
            entryPoint.getClass();
        }

    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited factory is passed to Hilt as the delegate, so Hilt-annotated view models
        // can be created for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null after detach unless needsContext is true, in which case the wrapper saved
        // earlier is handed out instead.
        if (super.getContext() == null && !this.needsContext) {
            return null;
        } else {
            this.ensureComponentManager();
            return this.contextWrapper;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        // This overload has no activity check; it only wraps the context and runs the one-time
        // cast.
        super.onAttach(context);
        this.ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            MinePageFragmentEntryPoint entryPoint = (MinePageFragmentEntryPoint) this.generatedComponent();
            PersonalCenterFragment fragment = (PersonalCenterFragment) this;
            entryPoint.getClass();
        }
    }
}
