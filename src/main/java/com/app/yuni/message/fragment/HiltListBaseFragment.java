/*
 * Connects the list fragment base to Hilt. Attaching or calling getContext first creates a context
 * wrapper bound to this fragment, and generatedComponent builds the fragment component on demand,
 * which onAttach casts to its entry-point interface once. getContext, layout inflation and the
 * default ViewModel factory all hand out Hilt-aware objects, so later views and view models
 * resolve through the component. ensureComponentManager must run before componentManager is used,
 * and every reader calls it first.
 */
package com.app.yuni.message.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.core.base.vm.BaseViewModel;

import app.base.ui.BaseFragment;

/**
 * ConversationListFragment 的 Hilt 基类，负责组件创建与注入。
 *
 * @param <VB> ViewBinding 类型
 * @param <VM> ViewModel 类型
 */
public abstract class HiltListBaseFragment<VB extends androidx.viewbinding.ViewBinding, VM extends BaseViewModel> extends BaseFragment<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    // Hilt 组件管理器
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponent;

    // Hilt 包装后的 Context
    public android.content.ContextWrapper componentManager;

    // super.j() 为空时是否仍返回包装 Context
    public boolean contextInjected = false;

    // 组件创建锁
    public final Object componentLock = new Object();

    // Fragment 是否完成注入
    public boolean injected = false;

    /**
     * onAttach(Activity) 生命周期回调，执行 Hilt 注入。
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // An attach to a different activity than the one the existing wrapper belongs to fails
        // checkState with the message shown, rather than reusing the old wrapper.
        dagger.hilt.internal.Preconditions.checkState(this.componentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Because injected is set first and never reset, the entry-point cast happens once per
        // instance, whichever onAttach overload runs first.
        if (!this.injected) {
            this.injected = true;
            ((ConversationListEntryPoint) generatedComponent()).getClass();
        }
    }

    /**
     * onAttach(Context) 生命周期回调，执行 Hilt 注入。
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            ((ConversationListEntryPoint) generatedComponent()).getClass();
        }
    }

    /**
     * 返回 Hilt 包装后的 Context。
     */
    @Override
    public final Context getContext() {
        // Null comes back only when there is no base context and the Hilt setting recorded with
        // the wrapper is off. In every other case the wrapper is returned, created here if needed.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    /**
     * 确保包装 Context 存在。
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Evaluated once, when the wrapper is built, from the base context available at that
            // time.
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * 返回 Hilt 的默认 ViewModel 工厂。
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed to DefaultViewModelFactories together with this fragment.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * 返回生成的 Hilt 组件，首次调用时创建组件管理器。
     */
    @Override
    public final Object generatedComponent() {
        if (generatedComponent == null) {
            // Double-checked locking: concurrent first callers synchronize on componentLock and
            // check again, so exactly one manager is created and published through the volatile
            // field.
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return generatedComponent.generatedComponent();
    }

    /**
     * 用 Hilt 包装的 Context 克隆 LayoutInflater。
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
