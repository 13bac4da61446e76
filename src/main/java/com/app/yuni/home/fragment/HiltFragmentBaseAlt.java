/*
 * Gives IdolProfileFragment its Hilt setup through BaseFragment. A component manager is created
 * once under componentLock. A context wrapper bound to that component is built on the first
 * attach, or on the first getContext call while a host exists, and it then backs both getContext
 * and the cloned layout inflater. The view-model factory is Hilt's fragment factory with the base
 * factory as fallback. Each onAttach overload wraps the context first and then runs the injector
 * check once, guarded by injectionDone.
 */
package com.app.yuni.home.fragment;

import app.base.ui.BaseFragment;

public abstract class HiltFragmentBaseAlt<VB extends androidx.viewbinding.ViewBinding, VM extends com.core.base.vm.BaseViewModel> extends BaseFragment<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager fragmentComponentManager;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;
    /**
     * 重写 onGetLayoutInflater 方法，确保 Fragment 使用 Hilt 生成的组件包装 LayoutInflater。
     */
    @Override
    public final android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater inf = super.onGetLayoutInflater(savedInstanceState);
        return inf.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inf, this));
    }

    /**
     * 获取或创建 Hilt Fragment 组件，并使用双重检查锁定确保线程安全。
     */
    @Override
    public final Object generatedComponent() {
        if (fragmentComponentManager == null) {
            synchronized (componentLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return fragmentComponentManager.generatedComponent();
    }
    /**
     * 包装后的 Fragment 上下文。
     */
    public android.content.ContextWrapper contextWrapper;

    /**
     * Holds the result of Hilt's isFragmentGetContextFixDisabled, not whether injection has run.
     */
    public boolean contextInjected = false;
    /**
     * 初始化包装后的 Fragment 上下文，确保 Fragment 使用 Hilt 生成的 Context。
     */
    public final void initContextWrapper() {
        // The wrapper is created once and never cleared, so every caller of getContext and the
        // inflater shares this one instance.
        if (contextWrapper == null) {
            android.content.Context originalContext = super.getContext();
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(originalContext, this);

            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    /**
     * 重写 getDefaultViewModelProviderFactory 方法，包装默认的 ViewModel 工厂。
     */
    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    /**
     * 重写 getContext 方法，返回包装后的 Fragment 上下文
     */
    @Override
    public final android.content.Context getContext() {
        // With no host and the fix enabled, this returns null, for example before onAttach. With
        // the fix disabled, a detached fragment keeps getting the cached wrapper.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        this.initContextWrapper();
        return contextWrapper;
    }
    /**
     * 当 Fragment 被附加到 Activity 时调用，确保上下文被正确包装并执行依赖注入。
     * @param activity 附加的 Activity
     */
    @Override
    public final void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapperIfCreated = this.contextWrapper;
        // Re-attaching is accepted only while no wrapper exists or when the wrapper's activity is
        // this same activity. Otherwise checkState fails with the retained-fragment message.
        dagger.hilt.internal.Preconditions.checkState(contextWrapperIfCreated == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapperIfCreated) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        this.initContextWrapper();
        // The flag keeps the injector cast to one run, even when both onAttach overloads fire for
        // a single attach.
        if (!injectionDone) {
            injectionDone = true;
            FragmentMarkerA_GeneratedInjector generatedInjector = (FragmentMarkerA_GeneratedInjector) generatedComponent();
            // The cast throws ClassCastException unless the concrete subclass is
            // IdolProfileFragment.
            IdolProfileFragment fragment = (IdolProfileFragment) this;
            // 无需注入的成员，仅校验组件与宿主类型
            generatedInjector.getClass();
        }
    }
    /**
     * 当 Fragment 被附加到 Context 时调用，确保上下文被正确包装并执行依赖注入。
     * @param context 附加的 Context
     */
    @Override
    public final void onAttach(android.content.Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        if (!injectionDone) {
            injectionDone = true;
            FragmentMarkerA_GeneratedInjector generatedInjector = (FragmentMarkerA_GeneratedInjector) generatedComponent();
            IdolProfileFragment fragment = (IdolProfileFragment) this;
            // 无需注入的成员，仅校验组件与宿主类型
            generatedInjector.getClass();
        }
    }
}
