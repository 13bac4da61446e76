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
 * Base for MirrorBannerDetailFragment only. y and z cast this to that class, so any other subclass
 * throws ClassCastException on the first attach.
 */
public abstract class HiltMirrorFragmentBase<VB extends ViewBinding, VM extends BaseViewModel> extends BaseDialogFragment<VB, VM> implements GeneratedComponentInterface {
    public dagger.hilt.android.internal.managers.i_2 contextManager;
    public boolean contextReady;
    public volatile dagger.hilt.android.internal.managers.f componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public HiltMirrorFragmentBase() {
        this.contextReady = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation. The volatile field plus the lock make concurrent callers share
        // a single manager, created at most once.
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
        // Runs once. Later calls keep the first contextManager and contextReady, even if super.j()
        // changes afterwards.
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
        // Returns null only while super.j() is null and contextReady is still false. Otherwise the
        // manager is created on first use.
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
        // Rejects a repeat attach when activity differs from what f.c reports for the existing
        // contextManager.
        PreconditionChecks.checkArgument(this.contextManager == null || dagger.hilt.android.internal.managers.f.c(this.contextManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        // The injected flag is shared with z, so only the first of the two attach paths reaches
        // generatedComponent().
        if (!this.injected) {
            this.injected = true;
            // Injects once; the entry point declares no members.
            MirrorFragmentEntryPoint entryPoint = (MirrorFragmentEntryPoint) generatedComponent();
            MirrorBannerDetailFragment fragment = (MirrorBannerDetailFragment) this;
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
        MirrorFragmentEntryPoint entryPoint = (MirrorFragmentEntryPoint) generatedComponent();
        MirrorBannerDetailFragment fragment = (MirrorBannerDetailFragment) this;
        entryPoint.getClass();
    }
}
