/*
 * Binds the no-network layout: a LinearLayout root with one required AppCompatImageView. bind is
 * the single place that looks the image view up, and both inflate overloads finish by calling it.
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

public final class NoNetworkLayoutBinding implements ViewBinding {

    public final AppCompatImageView ivLoadingNoNetwork;
    private final LinearLayout rootView;

    private NoNetworkLayoutBinding(LinearLayout rootView, AppCompatImageView ivLoadingNoNetwork) {
        this.rootView = rootView;
        this.ivLoadingNoNetwork = ivLoadingNoNetwork;
    }

    /**
     * Throws NullPointerException naming iv_loading_no_network if that child is absent. The root
     * cast means any root that is not a LinearLayout throws ClassCastException.
     */
    public static NoNetworkLayoutBinding bind(View view) {
        int id = R.id.iv_loading_no_network;
        AppCompatImageView ivLoadingNoNetwork = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (ivLoadingNoNetwork == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new NoNetworkLayoutBinding((LinearLayout) view, ivLoadingNoNetwork);
    }

    public static NoNetworkLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * The inflater is never told to attach, so parent only provides layout params and the explicit
     * addView does the attaching. Passing attachToParent true with a null parent throws
     * NullPointerException.
     */
    public static NoNetworkLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.base_layout_no_network, parent, false);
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
