/*
 * Binds mine_login_custom, exposing eight required child views as final fields on a FrameLayout
 * root. inflate builds the view tree without attaching it, adds it to the parent on request, then
 * hands it to bind. bind resolves btn_back through tv_switch_login one at a time in a fixed order.
 * The binding is constructed only if all eight resolve; otherwise the first missing id is reported
 * in a NullPointerException.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.app.yuni.common.font.DDinNumberLargeTextView;
import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.mine.R;

public final class LoginCustomBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Non-null once built, since bind refuses to construct the binding if any lookup is missing.
   */
  public final ImageView btnBack;

  public final FrameLayout flContent;

  public final LinearLayout llOneClickContent;

  public final KKSJTextView tvAdd;

  public final KKSJTextView tvDescribe;

  public final KKSJTextView tvOneClickLoginType;

  public final DDinNumberLargeTextView tvPhone;

  public final KKSJTextView tvSwitchLogin;

  /**
   * Private, so the only route in is bind, which passes only views it has found.
   */
  private LoginCustomBinding(FrameLayout rootView, ImageView btnBack, FrameLayout flContent,
      LinearLayout llOneClickContent, KKSJTextView tvAdd, KKSJTextView tvDescribe,
      KKSJTextView tvOneClickLoginType, DDinNumberLargeTextView tvPhone,
      KKSJTextView tvSwitchLogin) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.flContent = flContent;
    this.llOneClickContent = llOneClickContent;
    this.tvAdd = tvAdd;
    this.tvDescribe = tvDescribe;
    this.tvOneClickLoginType = tvOneClickLoginType;
    this.tvPhone = tvPhone;
    this.tvSwitchLogin = tvSwitchLogin;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LoginCustomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoginCustomBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false with the parent lets the inflater use the parent's layout params without
    // adding the view. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mine_login_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginCustomBinding bind(View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      // Lookups run in the order of the constructor's parameters, so the reported id is the
      // earliest missing one in that order, not every missing one.
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ll_one_click_content;
      LinearLayout llOneClickContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOneClickContent == null) {
        break missingId;
      }

      id = R.id.tv_add;
      KKSJTextView tvAdd = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      KKSJTextView tvDescribe = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_one_click_login_type;
      KKSJTextView tvOneClickLoginType = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOneClickLoginType == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      DDinNumberLargeTextView tvPhone =
          (DDinNumberLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_switch_login;
      KKSJTextView tvSwitchLogin = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchLogin == null) {
        break missingId;
      }

      // The root cast assumes a FrameLayout root. The same id names are looked up by
      // LoginFragmentBinding, but each binding searches only beneath the root it is given.
      return new LoginCustomBinding((FrameLayout) rootView, btnBack, flContent, llOneClickContent,
          tvAdd, tvDescribe, tvOneClickLoginType, tvPhone, tvSwitchLogin);
    }
    // If, say, btn_back through tv_phone are present but tv_switch_login is not, the break leaves
    // id as R.id.tv_switch_login. getResourceName then turns it into the full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
