package com.app.yuni.photo.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.c1_2;

import app.filepicker.album.AlbumPickerActivity;
import app.media.picker.MediaPickerCallback;

import com.core.base.vm.BaseViewModel;

import dagger.hilt.android.internal.managers.h_2;

import kotlin.collections.x_2;

import component.GeneratedComponentInterface;

/**
 * Activity base that builds its component manager lazily and exposes its component through
 * generatedComponent.
 */
public abstract class BasePhotoActivity<VM extends BaseViewModel> extends AlbumPickerActivity<VM> implements GeneratedComponentInterface {
    public h_2 componentHolder;
    public volatile dagger.hilt.android.internal.managers.b_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BasePhotoActivity() {
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        addOnContextAvailableListener(new ActivityContextListener(this, 0));
    }

    public final dagger.hilt.android.internal.managers.b_2 getComponentManager() {
        // Double-checked locking. The field is volatile and creation happens under componentLock,
        // so concurrent callers get one manager.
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
        // The holder is taken only after super.onCreate has run. Extras are passed in only when
        // the holder's check returns true.
        this.componentHolder = getComponentManager().c();
        if (this.componentHolder.a()) {
            this.componentHolder.b(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public MediaPickerCallback getSelectionState() {
        // The view model must also implement MediaPickerCallback, or this cast throws.
        return (MediaPickerCallback) getViewModel();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        h_2 holder = this.componentHolder;
        if (holder != null) {
            // Drops the holder's reference when the activity is destroyed.
            holder.a = null;
        }
    }

    @Override
    public final c1_2 getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory rather than replacing it.
        return x_2.h(this, super.getDefaultViewModelProviderFactory());
    }
}
