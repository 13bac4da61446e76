/*
 * Supplies Hilt wiring to activities built on ServiceCallback. A lazily built
 * ActivityComponentManager backs generatedComponent, and the default ViewModel factory is routed
 * through Hilt. The manager's SavedStateHandleHolder is set up in onCreate and cleared in
 * onDestroy. The constructor registers its listener before any context exists, so it is in place
 * when the context becomes available.
 */
package app.activity;

import android.os.Bundle;

import androidx.appcompat.app.l_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.core.base.vm.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import network.ServiceCallback;

public abstract class HiltBaseActivity<VB extends ViewBinding, VM extends BaseViewModel> extends ServiceCallback<VB, VM> implements GeneratedComponentManager {

    /**
     * Volatile so the double-checked creation in getComponentManager publishes a fully built
     * manager to other threads.
     */
    public volatile ActivityComponentManager componentManagerCache;

    public final Object componentLock = new Object();

    public SavedStateHandleHolder componentManager;

    public boolean injected = false;

    public HiltBaseActivity() {
        addOnContextAvailableListener(new l_2(this, 1));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass factory, which it falls back on for
        // ViewModels Hilt does not provide.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        componentManager = getComponentManager().getSavedStateHandleHolder();
        // An invalid holder is given this activity's default creation extras, after super.onCreate
        // has run.
        if (componentManager.isInvalid()) {
            componentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder componentManagerHolder = componentManager;
        // The holder is null if onCreate never reached its assignment.
        if (componentManagerHolder != null) {
            componentManagerHolder.clear();
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = new ActivityComponentManager(this);
                }
            }
        }
        return componentManagerCache;
    }

}
