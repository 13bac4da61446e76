package com.app.yuni.message.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.core.base.vm.BaseViewModel;

import network.ServiceCallback;

/**
 * Hilt base for VoiceCallActivity. It mirrors the conversation base but registers injection
 * kind 3.
 */
public abstract class HiltInjectedActivityCompat<VB extends androidx.viewbinding.ViewBinding, VM extends BaseViewModel> extends ServiceCallback<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public final Object lock = new Object();
    /**
     * Volatile so that the unlocked first check in getComponentManager sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public boolean injected = false;

    {
        // Registered during construction, before onCreate, so injection kind 3 runs once the
        // context first becomes available.
        addOnContextAvailableListener(new HiltInjectListener(this, 3));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public dagger.hilt.android.internal.managers.SavedStateHandleHolder contextHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.contextHelper = getComponentManager().getSavedStateHandleHolder();
        if (this.contextHelper.isInvalid()) {
            this.contextHelper.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder helper = this.contextHelper;
        // A null helper means onCreate never assigned it; otherwise its field a is reset on
        // destroy.
        if (helper != null) {
            helper.clear();
        }
    }

    // 双重检查锁懒创建组件管理器
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager;
    }
}
