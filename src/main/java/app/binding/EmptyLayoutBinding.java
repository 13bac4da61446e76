/*
 * Binds the empty-state layout: a LinearLayout root holding one required AppCompatImageView. Both
 * inflate overloads end in bind, which finds the image view and builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.core.base.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyLayoutBinding implements ViewBinding {

    public final AppCompatImageView ivLoadingEmpty;
    private final LinearLayout rootView;

    private EmptyLayoutBinding(LinearLayout rootView, AppCompatImageView ivLoadingEmpty) {
        this.rootView = rootView;
        this.ivLoadingEmpty = ivLoadingEmpty;
    }

    /**
     * Looks up iv_loading_empty under the given view and throws NullPointerException naming the
     * resource if it is absent. The root is cast to LinearLayout, so any other root type throws
     * ClassCastException.
     */
    public static EmptyLayoutBinding bind(View view) {
        int id = R.id.iv_loading_empty;
        AppCompatImageView ivLoadingEmpty = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (ivLoadingEmpty == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new EmptyLayoutBinding((LinearLayout) view, ivLoadingEmpty);
    }

    public static EmptyLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout params, then adds the
     * view when asked. The parent must be non-null if attachToParent is true.
     */
    public static EmptyLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.base_layout_empty, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
