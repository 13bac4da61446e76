/*
 * Base for album-picker activities that wires in Hilt's activity component. The constructor
 * registers ActivityContextListener with kind 0, which marks the activity injected once its
 * context is available. getComponentManager lazily builds a single ActivityComponentManager,
 * shared by generatedComponent and onCreate. onCreate stores the manager's SavedStateHandleHolder,
 * and onDestroy clears it. The picker's selection state is the view model itself.
 */
package com.app.yuni.photo.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.filepicker.album.AlbumPickerActivity;
import app.media.picker.MediaPickerCallback;

import com.core.base.vm.BaseViewModel;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BasePhotoActivity<VM extends BaseViewModel> extends AlbumPickerActivity<VM> implements GeneratedComponentManager {
    /**
     * Null until onCreate runs, so onDestroy null-checks it.
     */
    public SavedStateHandleHolder componentHolder;
    /**
     * volatile so threads taking the unlocked fast path in getComponentManager see the completed
     * instance.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Flipped to true by ActivityContextListener; it prevents a repeated component lookup.
     */
    public boolean injected = false;

    public BasePhotoActivity() {
        // Kind 0 selects the album branch of ActivityContextListener.
        addOnContextAvailableListener(new ActivityContextListener(this, 0));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking: once the manager is set, no lock is taken, and the inner check
        // keeps creation to a single instance under contention.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.componentHolder = getComponentManager().getSavedStateHandleHolder();
        // When the holder reports itself invalid, it receives the activity's default view-model
        // creation extras.
        if (this.componentHolder.isInvalid()) {
            this.componentHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public MediaPickerCallback getSelectionState() {
        // The view model must implement MediaPickerCallback, or this cast throws
        // ClassCastException.
        return (MediaPickerCallback) getViewModel();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Local copy; null if onCreate did not get as far as assigning it.
        SavedStateHandleHolder holder = this.componentHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the inherited factory, which still serves view models that
        // Hilt does not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
