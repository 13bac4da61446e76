/*
 * Base for page activities that use Hilt. It creates one component manager per activity, lazily
 * and thread-safely, and exposes that manager's generated component. View models are built through
 * Hilt's activity factory wrapped around the inherited one. The saved-state holder is taken in
 * onCreate, given creation extras when invalid, and cleared in onDestroy.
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

public abstract class HiltVbVmPageActivity<VB extends ViewBinding, VM extends BaseViewModel> extends ServiceCallback<VB, VM> implements GeneratedComponentManager {
    /**
     * Volatile field written under componentLock. The lock-free read in getComponentManager relies
     * on that write being visible.
     */
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder hiltDelegate;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltVbVmPageActivity() {
        // The constructor hooks this listener in so that it runs when the activity first gets its
        // context.
        addOnContextAvailableListener(new l_2(this, 6));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // Checked twice, before and inside the lock, so that concurrent first calls still produce
        // only one manager.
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
        // Hilt's factory is placed in front of the inherited default factory for this activity's
        // view models.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
        this.hiltDelegate = holder;
        // When the holder is invalid, it receives this activity's default creation extras straight
        // after onCreate fetches it.
        if (holder.isInvalid()) {
            this.hiltDelegate.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.hiltDelegate;
        // Guards against onDestroy running when onCreate never stored a holder.
        if (holder != null) {
            holder.clear();
        }
    }
}
