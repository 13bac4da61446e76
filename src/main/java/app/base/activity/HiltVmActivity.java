package app.base.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.l_2;
import androidx.lifecycle.c1_2;

import com.core.base.vm.BaseViewModel;

import app.filepicker.album.AlbumPickerActivity;
import app.media.picker.MediaPickerCallback;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.h_2;

import kotlin.collections.x_2;

import ph.GeneratedComponentInterface;

public abstract class HiltVmActivity<VM extends BaseViewModel> extends AlbumPickerActivity<VM> implements GeneratedComponentInterface {
    public volatile ActivityComponentManager componentManager;
    public h_2 hiltDelegate;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltVmActivity() {
        // Added in the constructor so it is registered before onCreate makes the context
        // available.
        addOnContextAvailableListener(new l_2(this, 4));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().a();
    }

    /**
     * Lazily built once. The volatile read and the recheck inside the lock stop two threads from
     * each creating a manager.
     */
    public final ActivityComponentManager getComponentManager() {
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
        return (MediaPickerCallback) getPickerCallback();
    }

    @Override
    public final c1_2 getDefaultViewModelProviderFactory() {
        return x_2.h(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Runs after super.onCreate. The creation extras go to b only when a() returns true.
        super.onCreate(bundle);
        h_2 holder = getComponentManager().c();
        this.hiltDelegate = holder;
        if (holder.a()) {
            this.hiltDelegate.b(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        h_2 holder = this.hiltDelegate;
        // The null check covers an onCreate that never stored the holder. Field a is dropped on
        // destroy.
        if (holder != null) {
            holder.a = null;
        }
    }
}
