/*
 * Wraps the proxy activity layout, whose root is a FrameLayout with no child views bound, so the
 * binding holds only the root.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.yuni.mine.R;

/**
 * 会话代理 Activity 精简布局 ViewBinding。
 */
public final class SessionProxyActivityBinding implements ViewBinding {
    private final FrameLayout rootView;

    private SessionProxyActivityBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SessionProxyActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SessionProxyActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the FrameLayout root; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.mine_session_proxy_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SessionProxyActivityBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new SessionProxyActivityBinding((FrameLayout) rootView);
    }
}
