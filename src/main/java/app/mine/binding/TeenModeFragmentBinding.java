/*
 * Binds the teen mode layout: inflate creates the tree from mine_teen_mode_fragment, and bind
 * requires three children under a FrameLayout root, looked up in the order btn_login, fl_content,
 * tv_title. The first missing id stops binding with a NullPointerException carrying its resource
 * name, so a returned binding has all three fields set.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.mine.R;

/**
 * 青少年模式页面 ViewBinding。
 */
public final class TeenModeFragmentBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final KKSJTextView btnLogin;

    /**
     * Cast to LinearLayout in bind, so the view with id fl_content must be a LinearLayout or
     * binding fails with ClassCastException.
     */
    public final LinearLayout flContent;

    public final KKSJTextView tvTitle;

    private TeenModeFragmentBinding(FrameLayout rootView, KKSJTextView btnLogin, LinearLayout flContent, KKSJTextView tvTitle) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.flContent = flContent;
        this.tvTitle = tvTitle;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TeenModeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TeenModeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; when attachToParent is true the root is added to parent by
        // hand, so parent must then be non-null.
        View root = inflater.inflate(R.layout.mine_teen_mode_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TeenModeFragmentBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks here with id still set to that lookup, skipping the constructor
        // and reaching the throw below.
        missingId:
        {
            id = R.id.btn_login;
            KKSJTextView btnLogin = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.fl_content;
            LinearLayout flContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            KKSJTextView tvTitle = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new TeenModeFragmentBinding((FrameLayout) rootView, btnLogin, flContent, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
