/*
 * Adds Hilt injection to a dialog base fragment through a context wrapper, a cloned layout
 * inflater and a lazily created FragmentComponentManager. getContext and both onAttach overloads
 * call inject, which builds the wrapper from the host context only while none exists. On first
 * attach the component must be a MirrorFragmentComponent and this a MirrorMakePhotoDialogFragment,
 * or the casts throw ClassCastException. ViewModels come from Hilt's fragment factory, which is
 * given the superclass factory as its delegate.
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

public abstract class HiltMirrorDialogPageFragment<VB extends androidx.viewbinding.ViewBinding, VM extends BaseViewModel> extends BaseDialogFragment<VB, VM> implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;

    /**
     * Volatile so the unlocked null check in generatedComponent is reliable across threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Guards the lookup in onAttach so it happens once, whichever overload runs first.
     */
    public boolean injected = false;

    // Wraps the host context once so Hilt can resolve fragment-scoped bindings.
    public final void inject() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Reading the flag here ties getContext's null behaviour to the moment the wrapper is
            // created.
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context that wraps this inflater's context, so they can reach the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The inner null check under componentLock keeps a single manager when two threads race
        // past this check.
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
        // Returns null only when there is no host context and contextInjected is false.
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
        // Rejects a second attach to a different activity; on a first attach the wrapper is null
        // and the check passes.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        if (!this.injected) {
            this.injected = true;
            MirrorFragmentComponent mirrorFragmentComponent = (MirrorFragmentComponent) generatedComponent();
            MirrorMakePhotoDialogFragment mirrorMakePhotoDialogFragment = (MirrorMakePhotoDialogFragment) this;
            mirrorFragmentComponent.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (!this.injected) {
            this.injected = true;
            MirrorFragmentComponent mirrorFragmentComponent = (MirrorFragmentComponent) generatedComponent();
            MirrorMakePhotoDialogFragment mirrorMakePhotoDialogFragment = (MirrorMakePhotoDialogFragment) this;
            mirrorFragmentComponent.getClass();
        }
    }
}
