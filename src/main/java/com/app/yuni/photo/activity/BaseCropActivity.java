package com.app.yuni.photo.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.c1_2;

import com.core.base.vm.BaseViewModel;

import dagger.hilt.android.internal.managers.h_2;

import kotlin.collections.x_2;

import network.ServiceCallback;

import component.GeneratedComponentInterface;

/**
 * Crop-screen base with the same lazy component setup as BasePhotoActivity, but registering the
 * listener with kind 1.
 */
public abstract class BaseCropActivity<VB extends m3.a_2, VM extends BaseViewModel> extends ServiceCallback implements GeneratedComponentInterface {
    public h_2 componentHolder;
    public volatile dagger.hilt.android.internal.managers.b_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseCropActivity() {
        // Kind 1 selects the crop branch of the listener. Any non-zero value behaves the same.
        addOnContextAvailableListener(new ActivityContextListener(this, 1));
    }

    public final dagger.hilt.android.internal.managers.b_2 getComponentManager() {
        // Volatile field plus lock, so only one manager is ever built even with concurrent
        // callers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.b_2((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().a();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate. Extras are applied only when the holder's check returns
        // true.
        this.componentHolder = getComponentManager().c();
        if (this.componentHolder.a()) {
            this.componentHolder.b(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        h_2 holder = this.componentHolder;
        if (holder != null) {
            // Clears the holder's reference on destroy. The null check covers a destroy that
            // happens without a prior onCreate.
            holder.a = null;
        }
    }

    @Override
    public final c1_2 getDefaultViewModelProviderFactory() {
        // Decorates the inherited factory instead of replacing it.
        return x_2.h(this, super.getDefaultViewModelProviderFactory());
    }
}
