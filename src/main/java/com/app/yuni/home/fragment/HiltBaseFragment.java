package com.app.yuni.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.c1_2;

import app.base.ui.BaseDialogFragment;

import com.core.base.vm.BaseViewModel;

/**
 * This base creates its component manager lazily, wraps its context once, and runs the injection
 * step exactly once across both attach paths.
 */
public abstract class HiltBaseFragment<VB extends m3.a_2, VM extends BaseViewModel> extends BaseDialogFragment<VB, VM> implements ph.b_2 {
    public dagger.hilt.android.internal.managers.i_2 componentContextWrapper;
    public volatile dagger.hilt.android.internal.managers.f generatedComponentManager;
    public boolean hasComponentContext = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final LayoutInflater F(Bundle bundle) {
        LayoutInflater inflater = super.F(bundle);
        return inflater.cloneInContext(new dagger.hilt.android.internal.managers.i_2(inflater, this));
    }

    @Override
    public final Object a() {
        Object component;
        // This is double-checked locking. The volatile field makes the unlocked read see a fully
        // built manager, and the lock ensures only one is created.
        if (this.generatedComponentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new dagger.hilt.android.internal.managers.f(this);
                }
            }
        }
        component = this.generatedComponentManager.a();
        return component;
    }

    public final void ensureComponentManager() {
        // The wrapper is built once from the first base context and reused on every later call.
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = new dagger.hilt.android.internal.managers.i_2(super.j(), this);
            this.hasComponentContext = androidx.work.d0_2.o(super.j());
        }
    }

    @Override
    public final c1_2 getDefaultViewModelProviderFactory() {
        return kotlin.collections.x_2.i(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context j() {
        // This returns null only when there is no base context and none was recorded. Otherwise it
        // always returns the wrapper.
        if (super.j() == null && !this.hasComponentContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentContextWrapper;
    }

    @Override
    public final void y(Activity activity) {
        boolean sameActivity;
        this.F = true;
        dagger.hilt.android.internal.managers.i_2 contextWrapper = this.componentContextWrapper;
        // sameActivity holds when no wrapper exists yet or the existing wrapper belongs to this
        // activity. Attaching to a different activity fails the check with the given message.
        if (contextWrapper == null || dagger.hilt.android.internal.managers.f.c(contextWrapper) == activity) {
            sameActivity = true;
        } else {
            sameActivity = false;
        }
        v0.b_2.k(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // The injected flag lets only the first of y and z run injection. The casts fail with
        // ClassCastException if the component or this fragment has the wrong type.
        if (!this.injected) {
            this.injected = true;
            AppReviewFragmentInjector injector = (AppReviewFragmentInjector) a();
            AppReviewFragment appReviewFragment = (AppReviewFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void z(Context context) {
        super.z(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            AppReviewFragmentInjector injector = (AppReviewFragmentInjector) a();
            AppReviewFragment appReviewFragment = (AppReviewFragment) this;
            injector.getClass();
        }
    }
}
