/*
 * Binds the home_delete_friend_popup layout to typed fields under a FrameLayout root. inflate
 * builds the view tree and passes its root to bind. bind looks up seven required views in order
 * and builds the binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.home.R;

public final class HomeDeleteFriendPopupBinding implements ViewBinding {
  /**
   * Exposed by getRoot as a FrameLayout, the type that bind casts the root to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final KKSJTextView btnConfirm;

  @NonNull
  public final AppCompatImageView ivUnderline;

  @NonNull
  public final AppCompatImageView ivWarning;

  @NonNull
  public final AppCompatImageView ivWarningShadow;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Ids such as popup_panel, tv_title and btn_confirm are also bound in
   * HomeEnableNotifyPopupBinding. Each lookup searches only the subtree of its own rootView, so
   * the two bindings do not see each other's views.
   */
  @NonNull
  public final ConstraintLayout popupPanel;

  @NonNull
  public final KKSJTextView tvTitle;

  /**
   * Private and called only from bind, which has already checked every argument for null.
   */
  private HomeDeleteFriendPopupBinding(@NonNull FrameLayout rootView,
      @NonNull KKSJTextView btnConfirm, @NonNull AppCompatImageView ivUnderline,
      @NonNull AppCompatImageView ivWarning, @NonNull AppCompatImageView ivWarningShadow,
      @NonNull LinearLayout llContent, @NonNull ConstraintLayout popupPanel,
      @NonNull KKSJTextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivUnderline = ivUnderline;
    this.ivWarning = ivWarning;
    this.ivWarningShadow = ivWarningShadow;
    this.llContent = llContent;
    this.popupPanel = popupPanel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDeleteFriendPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned unparented.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDeleteFriendPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root rather than parent. Passing parent
    // still supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.home_delete_friend_popup, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDeleteFriendPopupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    // A break from any check skips the return and lands on the throw.
    missingId: {
      id = R.id.btn_confirm;
      KKSJTextView btnConfirm = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_underline;
      AppCompatImageView ivUnderline = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUnderline == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      AppCompatImageView ivWarning = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.iv_warning_shadow;
      AppCompatImageView ivWarningShadow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWarningShadow == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.popup_panel;
      ConstraintLayout popupPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupPanel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      KKSJTextView tvTitle = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only with all seven views found. The root must be a FrameLayout for this cast to
      // pass.
      return new HomeDeleteFriendPopupBinding((FrameLayout) rootView, btnConfirm, ivUnderline,
          ivWarning, ivWarningShadow, llContent, popupPanel, tvTitle);
    }
    // For example, if iv_warning_shadow is absent, the three lookups before it pass, ll_content
    // and the later ids are never checked, and the message names iv_warning_shadow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
