/*
 * Declares the data-binding holder for home_image_preview_activity, exposing an included
 * back-title toolbar binding and a ViewPager2 as final fields. The inflate and bind methods that
 * take no component call getDefaultComponent and then forward a null component to the deprecated
 * overloads. Those overloads call ViewDataBinding's inflateInternal or bind with this layout id
 * and return the result as this type.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.common.statusbar.IncludeBackTitleToolbarBinding;

import com.app.yuni.home.R;

public abstract class HomeImagePreviewBinding extends ViewDataBinding {

    @NonNull
    public final IncludeBackTitleToolbarBinding baseStatusBarView;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding; the two views
     * are stored exactly as passed.
     */
    public HomeImagePreviewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, IncludeBackTitleToolbarBinding baseStatusBarView,
            ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseStatusBarView = baseStatusBarView;
        this.viewPager = viewPager;
    }

    @NonNull
    public static HomeImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Touches the shared binder mapper; the default component passed on is null.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @NonNull
    public static HomeImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Ends up in the four-argument overload with a null component, which hands root and
        // attachToRoot to inflateInternal unchanged.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static HomeImagePreviewBinding bind(@NonNull View view) {
        // Wraps an already inflated view instead of inflating one, again with a null component.
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @NonNull
    @Deprecated
    public static HomeImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is passed straight through to inflateInternal, whereas the view-binding
        // classes above always inflate unattached and attach with addView.
        return ViewDataBinding.inflateInternal(inflater, R.layout.home_image_preview_activity, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static HomeImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.home_image_preview_activity, null, false, component);
    }

    @Nullable
    @Deprecated
    public static HomeImagePreviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which layout the view is expected to come from; the
        // cast narrows its result to this type.
        return (HomeImagePreviewBinding)bind(component, view, R.layout.home_image_preview_activity);
    }
}
