/*
 * Binds the loading layout: a LinearLayout root holding one required LoadSirLoadingView. The
 * inflate overloads create the view tree and then hand it to bind, which builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.core.base.R;
import com.core.base.view.LoadSirLoadingView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadLayoutBinding implements ViewBinding {

    public final LoadSirLoadingView baseLoadLoading;
    private final LinearLayout rootView;

    private LoadLayoutBinding(LinearLayout rootView, LoadSirLoadingView baseLoadLoading) {
        this.rootView = rootView;
        this.baseLoadLoading = baseLoadLoading;
    }

    /**
     * Finds base_load_loading below the view. A missing child throws NullPointerException carrying
     * the resource name, and a root that is not a LinearLayout throws ClassCastException.
     */
    public static LoadLayoutBinding bind(View view) {
        int id = R.id.base_load_loading;
        LoadSirLoadingView baseLoadLoading = (LoadSirLoadingView) ViewBindings.findChildViewById(view, id);
        if (baseLoadLoading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new LoadLayoutBinding((LinearLayout) view, baseLoadLoading);
    }

    /**
     * With no parent, the inflater generates no parent layout params for the root and attaches
     * nothing.
     */
    public static LoadLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static LoadLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.base_layout_load, parent, false);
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
