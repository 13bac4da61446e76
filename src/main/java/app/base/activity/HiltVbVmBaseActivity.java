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

public abstract class HiltVbVmBaseActivity<VB extends ViewBinding, VM extends BaseViewModel> extends ServiceCallback implements GeneratedComponentInterface {
    public volatile ActivityComponentManager componentManager;
    public h_2 hiltDelegate;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltVbVmBaseActivity() {
        // Registered in the constructor so the listener already exists when the context becomes
        // available in onCreate.
        addOnContextAvailableListener(new l_2(this, 3));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().a();
    }

    /**
     * The volatile field plus the second check under the lock yields exactly one manager, even
     * under concurrent first calls.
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
        // Runs after super.onCreate. b receives the creation extras only when a() is true.
        super.onCreate(bundle);
        h_2 holder = getComponentManager().c();
        this.hiltDelegate = holder;
        if (holder.a()) {
            this.hiltDelegate.b(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        h_2 holder = this.hiltDelegate;
        if (holder != null) {
            holder.a = null;
        }
    }
}
