/*
 * Binds the widget_input_layout view tree to typed fields. The inflate methods build the tree from
 * the layout resource and pass its root to bind. Bind looks up the edit text and the two image
 * views by ID and wraps them together with the card root. Callers then reach the child views
 * through the public fields and the root through getRoot.
 */
package com.calvilia.xwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvilia.xwidget.R;
import com.calvilia.xwidget.cardview.XCardLinearLayout;
import com.calvilia.xwidget.view.XEditText;
import com.calvilia.xwidget.view.XImageView;

public final class WidgetInputLayoutBinding implements ViewBinding {
    @NonNull
    private final XCardLinearLayout rootView;

    @NonNull
    public final XEditText etContent;

    @NonNull
    public final XImageView ivClear;

    @NonNull
    public final XImageView ivEye;

    private WidgetInputLayoutBinding(@NonNull XCardLinearLayout rootView,
                                     @NonNull XEditText etContent,
                                     @NonNull XImageView ivClear,
                                     @NonNull XImageView ivEye) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.ivClear = ivClear;
        this.ivEye = ivEye;
    }

    @Override
    @NonNull
    public XCardLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no ViewGroup from which to build layout params for the
        // root, and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the view is added afterwards only when
        // asked, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.widget_input_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetInputLayoutBinding bind(@NonNull View rootView) {
        // Holds the last ID looked up, so after a break it names the child that was missing.
        int id;
        // Any failed lookup breaks out of this block, skipping the constructor and reaching the
        // exception below; all three views must exist for a binding to be returned.
        missingId:
        {
            id = R.id.et_content;
            XEditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            XImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.iv_eye;
            XImageView ivEye = ViewBindings.findChildViewById(rootView, id);
            if (ivEye == null) {
                break missingId;
            }

            // The cast requires the root to be an XCardLinearLayout; any other root type throws
            // ClassCastException.
            return new WidgetInputLayoutBinding((XCardLinearLayout) rootView, etContent, ivClear, ivEye);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a layout lacking iv_eye reports that ID's full resource name in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
