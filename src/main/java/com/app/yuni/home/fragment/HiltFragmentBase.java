/*
 * Wires a fragment built on BaseFragment into Hilt. It keeps one lazily built fragment component,
 * creates a context wrapper tied to that component, clones the layout inflater onto that wrapper,
 * and wraps the default view-model factory. The wrapper is made once, on attach or on the first
 * getContext call while a host context exists, and is then reused. Attaching runs the injector
 * check once, and fails unless this object is a HomeFragment.
 */
package com.app.yuni.home.fragment;

import app.base.ui.BaseFragment;

public abstract class HiltFragmentBase<VB extends androidx.viewbinding.ViewBinding, VM extends com.core.base.vm.BaseViewModel> extends BaseFragment<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager fragmentComponentManager;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;
    @Override
    public final android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater inf = super.onGetLayoutInflater(savedInstanceState);
        // Cloning keeps the parent inflater's settings, while views inflated for this fragment get
        // the Hilt wrapper as their context.
        return inf.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inf, this));
    }
    @Override
    public final java.lang.Object generatedComponent() {
        // This is double-checked locking. The volatile read skips the lock once the manager is
        // set, and the second check inside the lock stops two threads from each building a
        // manager.
        if (fragmentComponentManager == null) {
            synchronized (componentLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return fragmentComponentManager.generatedComponent();
    }
    public android.content.ContextWrapper contextWrapper;
    public boolean contextInjected = false;
    public final void initContextWrapper() {
        // The wrapper is built only once and is never reset here, so later attaches reuse the
        // first one.
        if (contextWrapper == null) {
            android.content.Context originalContext = super.getContext();
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(originalContext, this);
            // The flag stores whether Hilt's getContext fix is disabled. getContext reads it to
            // decide whether to keep returning the wrapper once the host context is gone.
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the base factory as its fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    @Override
    public final android.content.Context getContext() {
        // Before the first attach, super.getContext() is null and the flag is false, so this
        // returns null. After detach, the cached wrapper is still returned only when the fix is
        // disabled.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        this.initContextWrapper();
        return contextWrapper;
    }
    @Override
    public final void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapperIfCreated = this.contextWrapper;
        // A repeat attach passes only if no wrapper exists yet or the existing wrapper resolves to
        // this same activity.
        dagger.hilt.internal.Preconditions.checkState(contextWrapperIfCreated == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapperIfCreated) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        this.initContextWrapper();
        // Both onAttach overloads can run for one attach, so the flag limits this block to a
        // single pass.
        if (!injectionDone) {
            injectionDone = true;
            HiltFragmentBase_GeneratedInjector generatedInjector = (HiltFragmentBase_GeneratedInjector) generatedComponent();
            // The cast throws ClassCastException unless the concrete subclass is HomeFragment.
            HomeFragment fragment = (HomeFragment) this;
            // 无需注入的成员，仅校验组件与宿主类型
            generatedInjector.getClass();
        }
    }
    @Override
    public final void onAttach(android.content.Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        if (!injectionDone) {
            injectionDone = true;
            HiltFragmentBase_GeneratedInjector generatedInjector = (HiltFragmentBase_GeneratedInjector) generatedComponent();
            HomeFragment fragment = (HomeFragment) this;
            // 无需注入的成员，仅校验组件与宿主类型
            generatedInjector.getClass();
        }
    }
}
