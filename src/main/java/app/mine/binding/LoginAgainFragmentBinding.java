/*
 * Binds mine_login_again_fragment, exposing three required child views as final fields on a
 * FrameLayout root. Both inflate overloads funnel into bind, which checks btn_login, tv_describe
 * and tv_logout in order. A complete set produces the binding through the private constructor. The
 * first gap ends in a NullPointerException naming that id.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.common.font.SFProBodyLargeTextView;
import com.app.yuni.mine.R;

public final class LoginAgainFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final KKSJTextView btnLogin;

  public final SFProBodyLargeTextView tvDescribe;

  public final KKSJTextView tvLogout;

  private LoginAgainFragmentBinding(FrameLayout rootView, KKSJTextView btnLogin,
      SFProBodyLargeTextView tvDescribe, KKSJTextView tvLogout) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.tvDescribe = tvDescribe;
    this.tvLogout = tvLogout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LoginAgainFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoginAgainFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params while deferring the
    // attach to addView. That step is skipped for the single-argument overload, which passes a
    // null parent and false.
    View root = inflater.inflate(R.layout.mine_login_again_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginAgainFragmentBinding bind(View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.btn_login;
      KKSJTextView btnLogin = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      SFProBodyLargeTextView tvDescribe =
          (SFProBodyLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      KKSJTextView tvLogout = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, matching the rootView field.
      return new LoginAgainFragmentBinding((FrameLayout) rootView, btnLogin, tvDescribe, tvLogout);
    }
    // The label and this local share the name missingId, which Java permits because labels live in
    // their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
