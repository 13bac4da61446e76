package com.app.yuni.mirror.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.binding.ViewBinding;
import app.base.ui.BaseDialogFragment;
import app.di.GeneratedComponentInterface;

import com.core.base.vm.BaseViewModel;

import common.preconditions.PreconditionChecks;

/**
 * Base for MirrorGuideFragment only. Both attach paths cast this to it, so another subclass throws
 * ClassCastException.
 */
public abstract class HiltMirrorListFragmentBase<VB extends ViewBinding, VM extends BaseViewModel> extends BaseDialogFragment<VB, VM> implements GeneratedComponentInterface {
    public dagger.hilt.android.internal.managers.i_2 contextManager;
    public boolean contextReady;
    public volatile dagger.hilt.android.internal.managers.f componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public HiltMirrorListFragmentBase() {
        this.contextReady = false;
    }

    @Override
    public final Object generatedComponent() {
        // Volatile field and lock give double-checked creation, so every thread gets the same
        // single manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.f(this);
                }
            }
        }
        return this.componentManager.a();
    }

    public final void initComponentManager() {
        // Only the first call builds contextManager and sets contextReady. Subsequent calls are
        // no-ops.
        if (this.contextManager == null) {
            this.contextManager = new dagger.hilt.android.internal.managers.i_2(super.j(), this);
            this.contextReady = androidx.work.d0_2.o(super.j());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return kotlin.collections.x_2.i(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context j() {
        // Null is returned only when super.j() is null and contextReady has not been set true.
        if (super.j() == null && !this.contextReady) {
            return null;
        }
        initComponentManager();
        return this.contextManager;
    }

    @Override
    public final LayoutInflater F(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.F(savedInstanceState);
        return baseLayoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.i_2(baseLayoutInflater, this));
    }

    @Override
    public final void y(Activity activity) {
        this.F = true;
        // Fails if the fragment is attached again to an activity other than the one f.c reports
        // for contextManager.
        PreconditionChecks.checkArgument(this.contextManager == null || dagger.hilt.android.internal.managers.f.c(this.contextManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        // Shared with z through injected, so injection happens on whichever attach path runs
        // first.
        if (!this.injected) {
            this.injected = true;
            // Injects once; the entry point declares no members.
            ListFragmentEntryPoint entryPoint = (ListFragmentEntryPoint) generatedComponent();
            MirrorGuideFragment fragment = (MirrorGuideFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final void z(Context context) {
        super.z(context);
        initComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ListFragmentEntryPoint entryPoint = (ListFragmentEntryPoint) generatedComponent();
        MirrorGuideFragment fragment = (MirrorGuideFragment) this;
        entryPoint.getClass();
    }
}
