/*
 * Binds mine_login_proxy_activity, a FrameLayout root with no child views exposed, so bind does no
 * id lookups and only null-checks and casts the given view.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.app.yuni.mine.R;

public final class LoginProxyActivityBinding implements ViewBinding {
  private final FrameLayout rootView;

  private LoginProxyActivityBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LoginProxyActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoginProxyActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_login_proxy_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginProxyActivityBinding bind(View rootView) {
    // Without this check a null root would cast without error and the binding would hold null;
    // here it fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LoginProxyActivityBinding((FrameLayout) rootView);
  }
}
