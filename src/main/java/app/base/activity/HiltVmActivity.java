/*
 * Hilt-enabled base for album-picker activities. It lazily creates a per-instance component
 * manager under a lock and uses Hilt's activity factory for view models. It ties the saved-state
 * holder to onCreate and onDestroy. It also exposes the view model as the picker's selection
 * state, so every subclass's view model must implement MediaPickerCallback.
 */
package app.base.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.l_2;
import androidx.lifecycle.ViewModelProvider;

import com.core.base.vm.BaseViewModel;

import app.filepicker.album.AlbumPickerActivity;
import app.media.picker.MediaPickerCallback;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltVmActivity<VM extends BaseViewModel> extends AlbumPickerActivity<VM> implements GeneratedComponentManager {
    /**
     * Volatile so that the check made outside the lock sees a manager that was published while
     * holding componentLock.
     */
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder hiltDelegate;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltVmActivity() {
        // Registered up front so the listener runs once the context is available.
        addOnContextAvailableListener(new l_2(this, 4));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // The first null test avoids the lock after creation, and the second, under the lock,
        // keeps creation to one manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public MediaPickerCallback getSelectionState() {
        // Casts the view model, so a view model that does not implement MediaPickerCallback throws
        // a ClassCastException here.
        return (MediaPickerCallback) getViewModel();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
        this.hiltDelegate = holder;
        // An invalid holder gets the default creation extras immediately after it is fetched.
        if (holder.isInvalid()) {
            this.hiltDelegate.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.hiltDelegate;
        // Null only when onCreate never stored a holder, so clearing is skipped in that case.
        if (holder != null) {
            holder.clear();
        }
    }
}
