/*
 * This base activity connects its subclasses to Hilt injection. It lazily creates one
 * ActivityComponentManager per instance and routes view-model creation through Hilt's activity
 * factory. It also ties the manager's saved-state holder to the lifecycle: the holder is fetched
 * after super.onCreate and cleared after super.onDestroy, so it is held only between those two
 * calls.
 */
package app.base.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.l_2;
import androidx.lifecycle.ViewModelProvider;

import com.core.base.vm.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.viewbinding.ViewBinding;
import network.ServiceCallback;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseActivity<VB extends ViewBinding, VM extends BaseViewModel> extends ServiceCallback<VB, VM> implements GeneratedComponentManager {
    /**
     * Volatile, so that the unlocked null check in getComponentManager sees a manager that another
     * thread created while holding componentLock.
     */
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder componentManagerCache;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltBaseActivity() {
        // Registered in the constructor so that the listener runs once the activity's context
        // becomes available.
        addOnContextAvailableListener(new l_2(this, 2));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the second null check inside the lock stops two threads from
        // each creating a manager.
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory with Hilt's activity factory, which is used for every view
        // model this activity requests.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
        this.componentManagerCache = holder;
        // An invalid holder is given this activity's default creation extras right after it is
        // fetched.
        if (holder.isInvalid()) {
            this.componentManagerCache.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This is still null if onCreate never reached the assignment, which is why it is checked
        // before clearing.
        SavedStateHandleHolder holder = this.componentManagerCache;
        if (holder != null) {
            holder.clear();
        }
    }
}
