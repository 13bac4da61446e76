package app.base.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.l_2;
import androidx.lifecycle.c1_2;

import com.core.base.vm.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.h_2;

import kotlin.collections.x_2;

import m3.ViewBinding;
import network.ServiceCallback;
import ph.GeneratedComponentInterface;

public abstract class HiltBaseActivity<VB extends ViewBinding, VM extends BaseViewModel> extends ServiceCallback implements GeneratedComponentInterface {
    public volatile ActivityComponentManager componentManager;
    public h_2 componentManagerCache;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltBaseActivity() {
        // Registered in the constructor so the listener is in place before onCreate makes the
        // context available.
        addOnContextAvailableListener(new l_2(this, 2));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().a();
    }

    /**
     * Double-checked locking: the volatile field publishes the finished manager to other threads,
     * and the lock ensures only one manager is ever built.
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
    public final c1_2 getDefaultViewModelProviderFactory() {
        return x_2.h(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // super.onCreate runs first. The holder's b is fed the creation extras only when a() is
        // true.
        super.onCreate(bundle);
        h_2 holder = getComponentManager().c();
        this.componentManagerCache = holder;
        if (holder.a()) {
            this.componentManagerCache.b(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        h_2 holder = this.componentManagerCache;
        // The field stays null if onCreate never reached the assignment. Field a is cleared once
        // the activity is destroyed.
        if (holder != null) {
            holder.a = null;
        }
    }
}
