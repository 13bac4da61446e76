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

public abstract class HiltVbVmPageActivity<VB extends ViewBinding, VM extends BaseViewModel> extends ServiceCallback implements GeneratedComponentInterface {
    public volatile ActivityComponentManager componentManager;
    public h_2 hiltDelegate;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltVbVmPageActivity() {
        // Added in the constructor so the listener already exists when onCreate makes the context
        // available.
        addOnContextAvailableListener(new l_2(this, 6));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().a();
    }

    /**
     * Double-checked locking: the volatile field and the recheck under componentLock keep creation
     * to a single manager.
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
        // super.onCreate first. b gets the creation extras only if a() is true.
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
        // Null when onCreate did not store a holder. Otherwise field a is cleared at destroy.
        if (holder != null) {
            holder.a = null;
        }
    }
}
