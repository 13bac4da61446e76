/*
 * Binds the session expired layout, a FrameLayout root with five required children. inflate builds
 * the tree from mine_session_expired_fragment, and bind looks up each child by id in a fixed
 * order. bind throws on the first child that is absent, so a returned binding never holds a null
 * field.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.BadriyahGradientTextView;
import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.common.font.SFProBodySmallTextView;
import com.app.yuni.mine.R;

/**
 * 登录失效提示页面 ViewBinding。
 */
public final class SessionExpiredFragmentBinding implements ViewBinding {
  /**
   * Root of the layout, cast to FrameLayout in bind and returned by getRoot.
   */
  private final FrameLayout rootView;

  public final KKSJTextView btnRelogin;

  public final ImageView ivState;

  public final BadriyahGradientTextView tvLogo;

  public final SFProBodySmallTextView tvMessage;

  public final KKSJTextView tvTitle;

  private SessionExpiredFragmentBinding(FrameLayout rootView, KKSJTextView btnRelogin,
      ImageView ivState, BadriyahGradientTextView tvLogo, SFProBodySmallTextView tvMessage,
      KKSJTextView tvTitle) {
    this.rootView = rootView;
    this.btnRelogin = btnRelogin;
    this.ivState = ivState;
    this.tvLogo = tvLogo;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionExpiredFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null; the inflater itself never attaches, so the
   * returned root is the layout root in both cases.
   */
  @NonNull
  public static SessionExpiredFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_session_expired_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionExpiredFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order btn_relogin, iv_state, tv_logo, tv_message, tv_title decides which id is
    // reported when several are missing: with both iv_state and tv_title absent, the message names
    // iv_state.
    missingId: {
      id = R.id.btn_relogin;
      KKSJTextView btnRelogin = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRelogin == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.tv_logo;
      BadriyahGradientTextView tvLogo = (BadriyahGradientTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      id = R.id.tv_message;
      SFProBodySmallTextView tvMessage = (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      KKSJTextView tvTitle = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SessionExpiredFragmentBinding((FrameLayout) rootView, btnRelogin, ivState, tvLogo,
          tvMessage, tvTitle);
    }
    // id still holds the lookup that failed, so its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
