/*
 * Binds mine_login_fragment, a FrameLayout root holding eighteen required child views that are
 * exposed as final fields, among them containers, a checkbox, edit fields and text views. inflate
 * creates the tree without attaching it, adds it to the parent on request, then calls bind. bind
 * looks the children up one id at a time in the constructor's parameter order and builds the
 * binding only when every lookup returns a view. The first null ends the search and throws a
 * NullPointerException naming that id. The binding keeps no state beyond these references.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.app.yuni.common.font.DDinNumberLargeTextView;
import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.common.font.SFProBodySmallTextView;
import com.app.yuni.common.font.SFProCaptionTextView;
import com.app.yuni.mine.R;
import com.app.yuni.mine.widget.LoginPhoneEditText;
import com.app.yuni.widget.SplitEditText;

public final class LoginFragmentBinding implements ViewBinding {
  /**
   * Typed as FrameLayout so getRoot can return it without a cast.
   */
  private final FrameLayout rootView;

  public final ImageView btnBack;

  public final ImageView btnClose;

  public final KKSJTextView btnLogin;

  public final CheckBox cbLoginConsent;

  /**
   * Held as LoginPhoneEditText, so bind's cast fails with ClassCastException if the layout
   * declares et_content as another view type.
   */
  public final LoginPhoneEditText etContent;

  public final FrameLayout flContent;

  public final LinearLayout llCodeContent;

  public final LinearLayout llOneClickContent;

  public final LinearLayout llPhoneContent;

  /**
   * Looked up by R.id.splitEditText and cast to SplitEditText; the same cast rule as etContent
   * applies.
   */
  public final SplitEditText splitEditText;

  public final KKSJTextView tvAdd;

  public final SFProBodySmallTextView tvCodePhoneDisplay;

  public final KKSJTextView tvDescribe;

  public final SFProCaptionTextView tvLoginConsent;

  public final KKSJTextView tvOneClickLoginType;

  public final DDinNumberLargeTextView tvPhone;

  public final KKSJTextView tvPhoneLoginType;

  public final SFProBodySmallTextView tvResendCode;

  /**
   * Private; bind is the only caller in this class and passes only non-null views, so every public
   * field is non-null after construction.
   */
  private LoginFragmentBinding(FrameLayout rootView, ImageView btnBack, ImageView btnClose,
      KKSJTextView btnLogin, CheckBox cbLoginConsent, LoginPhoneEditText etContent,
      FrameLayout flContent, LinearLayout llCodeContent, LinearLayout llOneClickContent,
      LinearLayout llPhoneContent, SplitEditText splitEditText, KKSJTextView tvAdd,
      SFProBodySmallTextView tvCodePhoneDisplay, KKSJTextView tvDescribe,
      SFProCaptionTextView tvLoginConsent, KKSJTextView tvOneClickLoginType,
      DDinNumberLargeTextView tvPhone, KKSJTextView tvPhoneLoginType,
      SFProBodySmallTextView tvResendCode) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnLogin = btnLogin;
    this.cbLoginConsent = cbLoginConsent;
    this.etContent = etContent;
    this.flContent = flContent;
    this.llCodeContent = llCodeContent;
    this.llOneClickContent = llOneClickContent;
    this.llPhoneContent = llPhoneContent;
    this.splitEditText = splitEditText;
    this.tvAdd = tvAdd;
    this.tvCodePhoneDisplay = tvCodePhoneDisplay;
    this.tvDescribe = tvDescribe;
    this.tvLoginConsent = tvLoginConsent;
    this.tvOneClickLoginType = tvOneClickLoginType;
    this.tvPhone = tvPhone;
    this.tvPhoneLoginType = tvPhoneLoginType;
    this.tvResendCode = tvResendCode;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LoginFragmentBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  public static LoginFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; the inflater is told not to attach, and addView
    // below attaches when requested. A null parent with true fails there.
    View root = inflater.inflate(R.layout.mine_login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but for the lookups it should be this layout's root, since
   * ViewBindings.findChildViewById searches only beneath it.
   */
  public static LoginFragmentBinding bind(View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      // With eighteen lookups, a layout missing several views reports only the first in this
      // order. For example, a layout lacking both btn_close and tv_resend_code names btn_close.
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_login;
      KKSJTextView btnLogin = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_login_consent;
      // Each cast matches the declared field type; a view found under this id but of another class
      // throws ClassCastException, not the missing-view error.
      CheckBox cbLoginConsent = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbLoginConsent == null) {
        break missingId;
      }

      id = R.id.et_content;
      LoginPhoneEditText etContent =
          (LoginPhoneEditText) ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ll_code_content;
      LinearLayout llCodeContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCodeContent == null) {
        break missingId;
      }

      id = R.id.ll_one_click_content;
      LinearLayout llOneClickContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOneClickContent == null) {
        break missingId;
      }

      id = R.id.ll_phone_content;
      LinearLayout llPhoneContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPhoneContent == null) {
        break missingId;
      }

      id = R.id.splitEditText;
      SplitEditText splitEditText = (SplitEditText) ViewBindings.findChildViewById(rootView, id);
      if (splitEditText == null) {
        break missingId;
      }

      id = R.id.tv_add;
      KKSJTextView tvAdd = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_code_phone_display;
      SFProBodySmallTextView tvCodePhoneDisplay =
          (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCodePhoneDisplay == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      KKSJTextView tvDescribe = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_login_consent;
      SFProCaptionTextView tvLoginConsent =
          (SFProCaptionTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginConsent == null) {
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

      id = R.id.tv_phone_login_type;
      KKSJTextView tvPhoneLoginType = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLoginType == null) {
        break missingId;
      }

      id = R.id.tv_resend_code;
      SFProBodySmallTextView tvResendCode =
          (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResendCode == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the arguments follow the constructor's
      // parameter order, which matches the lookup order above.
      return new LoginFragmentBinding((FrameLayout) rootView, btnBack, btnClose, btnLogin,
          cbLoginConsent, etContent, flContent, llCodeContent, llOneClickContent, llPhoneContent,
          splitEditText, tvAdd, tvCodePhoneDisplay, tvDescribe, tvLoginConsent, tvOneClickLoginType,
          tvPhone, tvPhoneLoginType, tvResendCode);
    }
    // id holds the last id assigned before the break. For example, it is R.id.tv_phone if
    // everything up to tv_one_click_login_type was found but tv_phone was not. getResourceName
    // expands it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked NullPointerException, so callers need no throws clause; the message is
    // the fixed prefix followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
