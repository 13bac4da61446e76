package com.app.yuni.message.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.c1_2;

import com.core.base.vm.BaseViewModel;

import network.ServiceCallback;

/**
 * Hilt base for IntimacyDetailActivity. It mirrors the conversation base but registers injection
 * kind 1.
 */
public abstract class HiltIntimacyBaseActivity<VB extends m3.a_2, VM extends BaseViewModel> extends ServiceCallback implements ph.b_2 {

    public final Object lock = new Object();
    /**
     * Volatile so that the unlocked first check in getComponentManager sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.b_2 componentManager;
    public boolean injected = false;

    {
        // Registered during construction, before onCreate, so injection kind 1 runs once the
        // context first becomes available.
        addOnContextAvailableListener(new HiltInjectListener(this, 1));
    }

    @Override
    public final Object a() {
        return getComponentManager().a();
    }

    @Override
    public final c1_2 getDefaultViewModelProviderFactory() {
        return kotlin.collections.x_2.h(this, super.getDefaultViewModelProviderFactory());
    }

    public dagger.hilt.android.internal.managers.h_2 contextHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.contextHelper = getComponentManager().c();
        if (this.contextHelper.a()) {
            this.contextHelper.b(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.h_2 helper = this.contextHelper;
        // A null helper means onCreate never assigned it; otherwise its field a is reset on
        // destroy.
        if (helper != null) {
            helper.a = null;
        }
    }

    // 双重检查锁懒创建组件管理器
    public final dagger.hilt.android.internal.managers.b_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.b_2((Activity) this);
                }
            }
        }
        return componentManager;
    }
}
