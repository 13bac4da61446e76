/*
 * View binding for the web_activity layout, whose root must be a ConstraintLayout. inflate creates
 * the view tree and attaches it to the parent by hand when asked. bind looks up the toolbar
 * include and the web container by id, wrapping the include in its own binding. If either child is
 * missing, bind throws NullPointerException naming the missing id.
 */
package app.web.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.yuni.web.R;

import app.common.statusbar.IncludeBackTitleToolbarBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class WebActivityBinding implements ViewBinding {
    /**
     * Binding for the included back-and-title toolbar, built from the base_status_bar_view child.
     */
    @NonNull
    public final IncludeBackTitleToolbarBinding baseStatusBarView;
    /**
     * Container found by the fl_web_container id.
     */
    @NonNull
    public final FrameLayout flWebContainer;
    @NonNull
    private final ConstraintLayout rootView;

    private WebActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull IncludeBackTitleToolbarBinding baseStatusBarView,
            @NonNull FrameLayout flWebContainer) {
        this.rootView = rootView;
        this.baseStatusBarView = baseStatusBarView;
        this.flWebContainer = flWebContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and never attaches.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is still passed so that it can supply layout params, but attaching is done
        // separately below. Passing attachToParent as true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.web_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebActivityBinding bind(@NonNull View rootView) {
        // id is reused for the second lookup so that the exception below names whichever view was
        // missing first.
        int id = R.id.base_status_bar_view;
        View baseStatusBarView = ViewBindings.findChildViewById(rootView, id);
        if (baseStatusBarView != null) {
            IncludeBackTitleToolbarBinding binding$base_status_bar_view = IncludeBackTitleToolbarBinding.bind(baseStatusBarView);
            id = R.id.fl_web_container;
            FrameLayout flWebContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flWebContainer != null) {
                // The cast throws ClassCastException if the layout's root is not a
                // ConstraintLayout.
                return new WebActivityBinding((ConstraintLayout) rootView, binding$base_status_bar_view, flWebContainer);
            }
        }
        // Reached when either lookup returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
