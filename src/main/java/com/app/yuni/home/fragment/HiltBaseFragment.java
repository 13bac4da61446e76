/*
 * Supplies Hilt component plumbing for a dialog fragment. It wraps the base context and the layout
 * inflater in a component context, creates a FragmentComponentManager lazily under a lock, and
 * provides Hilt's view model factory. It injects once on the first attach. ensureComponentManager
 * must run during attach, before getContext can return the wrapper. The injection step requires
 * the generated component to implement AppReviewFragmentInjector and the instance to be an
 * AppReviewFragment.
 */
package com.app.yuni.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.ui.BaseDialogFragment;

import com.core.base.vm.BaseViewModel;

public abstract class HiltBaseFragment<VB extends androidx.viewbinding.ViewBinding, VM extends BaseViewModel> extends BaseDialogFragment<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    public android.content.ContextWrapper componentContextWrapper;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager fully built by
     * another thread.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponentManager;
    /**
     * Holds whether the getContext fix is disabled. When true, getContext keeps returning the
     * wrapper even after the base context becomes null.
     */
    public boolean hasComponentContext = false;
    public final Object componentLock = new Object();
    /**
     * Makes injection run once even if both onAttach overloads are called for a single attach.
     */
    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater so that views inflated by this fragment receive the
        // component-wrapped context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        Object component;
        // Double-checked locking: once the manager exists no lock is taken, and the second check
        // inside the lock makes racing threads share one manager.
        if (this.generatedComponentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        component = this.generatedComponentManager.generatedComponent();
        return component;
    }

    public final void ensureComponentManager() {
        // The wrapper is built once, from the base context present at that moment, and later calls
        // reuse it.
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasComponentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null just as a plain fragment would, unless the flag set in
        // ensureComponentManager says otherwise.
        if (super.getContext() == null && !this.hasComponentContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentContextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean sameActivity;
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.componentContextWrapper;
        // A null wrapper (first attach) or a wrapper built for the same activity passes. A
        // different activity makes checkState throw, which rejects retained fragments.
        if (contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity) {
            sameActivity = true;
        } else {
            sameActivity = false;
        }
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            // The cast throws ClassCastException if the component does not implement
            // AppReviewFragmentInjector, as does the cast of this to AppReviewFragment for any
            // other subclass.
            AppReviewFragmentInjector injector = (AppReviewFragmentInjector) generatedComponent();
            AppReviewFragment appReviewFragment = (AppReviewFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // This follows the same path as the Activity overload, guarded by the same flag.
        if (!this.injected) {
            this.injected = true;
            AppReviewFragmentInjector injector = (AppReviewFragmentInjector) generatedComponent();
            AppReviewFragment appReviewFragment = (AppReviewFragment) this;
            injector.getClass();
        }
    }
}
