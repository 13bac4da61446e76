/*
 * Gives photo fragments an injection component and a wrapped Context on top of the media picker
 * base. The first attach creates the context wrapper, then lazily builds the
 * FragmentComponentManager and looks up the component. getContext and onGetLayoutInflater hand out
 * that wrapper, so views and view models see it. The injected flag makes the lookup run only on
 * the first attach, whichever overload is called.
 */
package app.photo.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

import com.app.yuni.photo.fragment.PhotoFragment;
import com.core.base.vm.BaseViewModel;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.filepicker.album.BaseMediaPickerFragment;

public abstract class BaseViewModelFragment<VM extends BaseViewModel> extends BaseMediaPickerFragment<VM> implements GeneratedComponentManager
{
	public android.content.ContextWrapper componentManager;
	public boolean injected = false;
	public final Object componentManagerLock = new Object();
	public boolean useDirectBoot = false;
	public volatile FragmentComponentManager generatedComponentManager;

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle bundle)
	{
		LayoutInflater result = super.onGetLayoutInflater(bundle);
		// Inflating through a clone bound to the wrapped context gives inflated views the
		// fragment's component context.
		return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
	}

	@Override
	public final Object generatedComponent()
	{
		// Double-checked locking: the field is volatile, so a thread that sees it non-null also
		// sees the constructed manager, and the lock keeps two threads from creating two managers.
		if (generatedComponentManager == null) {
			synchronized (componentManagerLock) {
				if (generatedComponentManager == null) {
					generatedComponentManager = new FragmentComponentManager(this);
				}
			}
		}
		return generatedComponentManager.generatedComponent();
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
	{
		// Wraps the superclass factory so that view models come from the injection-aware default
		// factory.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final Context getContext()
	{
		// Before attach the plain context is null and null is returned, unless the flag read in
		// ensureComponentManager is set.
		if (super.getContext() == null && !useDirectBoot) {
			return null;
		}
		ensureComponentManager();
		return componentManager;
	}

	public final void ensureComponentManager()
	{
		// The wrapper is built only once; later calls keep the first one even if the base context
		// changes, which is why onAttach checks it.
		if (componentManager == null) {
			componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			useDirectBoot = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final void onAttach(Activity activity)
	{
		super.onAttach(activity);
		android.content.ContextWrapper wrappedContext = componentManager;
		// A wrapper left from an earlier attach must belong to the same activity; otherwise
		// checkState throws.
		Preconditions.checkState(
				wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureComponentManager();
		if (!injected) {
			injected = true;
			// 取得注入组件并校验其非空
			PhotoFragmentInjector injector = (PhotoFragmentInjector) generatedComponent();
			// Throws ClassCastException unless this fragment is a PhotoFragment.
			PhotoFragment typedThis = (PhotoFragment) this;
			injector.getClass();
		}
	}

	@Override
	public final void onAttach(Context context)
	{
		super.onAttach(context);
		// Same one-time setup as the Activity overload, but without the same-activity check.
		ensureComponentManager();
		if (!injected) {
			injected = true;
			// 取得注入组件并校验其非空
			PhotoFragmentInjector injector = (PhotoFragmentInjector) generatedComponent();
			PhotoFragment typedThis = (PhotoFragment) this;
			injector.getClass();
		}
	}
}
