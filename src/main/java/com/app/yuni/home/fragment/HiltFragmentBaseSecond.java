/*
 * Gives IdolCardFragment its Hilt setup through BaseFragment. A volatile component manager is
 * built once under componentLock. A context wrapper tied to it is created on attach, or on the
 * first getContext call while a host exists, and is reused for getContext and for the cloned
 * layout inflater. View models come from Hilt's fragment factory, which falls back to the base
 * factory. Either onAttach overload runs the injector check once, guarded by injectionDone.
 */
package com.app.yuni.home.fragment;

import app.base.ui.BaseFragment;

public abstract class HiltFragmentBaseSecond<VB extends androidx.viewbinding.ViewBinding, VM extends com.core.base.vm.BaseViewModel> extends BaseFragment<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager fragmentComponentManager;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;
    @Override
    public final android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater inf = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment receive the Hilt wrapper as their context, while the
        // cloned inflater keeps the parent's settings.
        return inf.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inf, this));
    }
    @Override
    public final java.lang.Object generatedComponent() {
        // The volatile read avoids locking after the first call, and the inner check stops a
        // second manager being built by a racing thread.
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
        if (contextWrapper == null) {
            android.content.Context originalContext = super.getContext();
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(originalContext, this);
            // Stores whether Hilt's getContext fix is disabled; getContext uses this flag once the
            // host context becomes null.
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    @Override
    public final android.content.Context getContext() {
        // This returns null before attach and, with the fix enabled, after detach. With the fix
        // disabled, the cached wrapper is returned even with no host.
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
        // A second attach passes only when no wrapper exists yet or the wrapper resolves to this
        // same activity.
        dagger.hilt.internal.Preconditions.checkState(contextWrapperIfCreated == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapperIfCreated) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        this.initContextWrapper();
        // A single attach can go through both overloads, so the flag ensures the check runs once.
        if (!injectionDone) {
            injectionDone = true;
            FragmentMarkerB_GeneratedInjector generatedInjector = (FragmentMarkerB_GeneratedInjector) generatedComponent();
            // The cast throws ClassCastException unless the concrete subclass is IdolCardFragment.
            IdolCardFragment fragment = (IdolCardFragment) this;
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
            FragmentMarkerB_GeneratedInjector generatedInjector = (FragmentMarkerB_GeneratedInjector) generatedComponent();
            IdolCardFragment fragment = (IdolCardFragment) this;
            // 无需注入的成员，仅校验组件与宿主类型
            generatedInjector.getClass();
        }
    }
}
