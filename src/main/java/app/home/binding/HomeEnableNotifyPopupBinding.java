/*
 * Binds the home_enable_notify_popup layout to typed fields under a FrameLayout root. inflate
 * builds the view tree from the layout and passes its root to bind. bind finds seven required
 * views in order, casts each one, and builds the binding only if every lookup succeeded. The first
 * missing id is reported in a NullPointerException.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.common.font.SFProBodySmallTextView;
import com.app.yuni.home.R;

public final class HomeEnableNotifyPopupBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrower FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final KKSJTextView btnConfirm;

  /**
   * A ConstraintLayout below the root. Lookups are recursive, so views inside it are still found
   * from rootView.
   */
  @NonNull
  public final ConstraintLayout headerView;

  @NonNull
  public final AppCompatImageView ivNotification;

  @NonNull
  public final ConstraintLayout popupPanel;

  @NonNull
  public final SFProBodySmallTextView tvContent;

  @NonNull
  public final KKSJTextView tvTitle;

  /**
   * Typed AppCompatImageView, so bind casts the view with id v_title_mark to that class. Unlike
   * vCenterAnchor in HomeAddIdolActivityBinding, a view of another type fails with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView vTitleMark;

  /**
   * Only bind calls this, passing views it has already checked against null.
   */
  private HomeEnableNotifyPopupBinding(@NonNull FrameLayout rootView,
      @NonNull KKSJTextView btnConfirm, @NonNull ConstraintLayout headerView,
      @NonNull AppCompatImageView ivNotification, @NonNull ConstraintLayout popupPanel,
      @NonNull SFProBodySmallTextView tvContent, @NonNull KKSJTextView tvTitle,
      @NonNull AppCompatImageView vTitleMark) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.headerView = headerView;
    this.ivNotification = ivNotification;
    this.popupPanel = popupPanel;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vTitleMark = vTitleMark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeEnableNotifyPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeEnableNotifyPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not parent, comes back for bind. Parent still
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.home_enable_notify_popup, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeEnableNotifyPopupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    // Every null check breaks out of this block to the throw, skipping the return.
    missingId: {
      id = R.id.btn_confirm;
      KKSJTextView btnConfirm = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.header_view;
      ConstraintLayout headerView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      AppCompatImageView ivNotification = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.popup_panel;
      ConstraintLayout popupPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupPanel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      SFProBodySmallTextView tvContent = (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      KKSJTextView tvTitle = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_title_mark;
      AppCompatImageView vTitleMark = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (vTitleMark == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. A root that is not a FrameLayout fails this
      // cast.
      return new HomeEnableNotifyPopupBinding((FrameLayout) rootView, btnConfirm, headerView,
          ivNotification, popupPanel, tvContent, tvTitle, vTitleMark);
    }
    // id holds the failed lookup. For example, if tv_content is missing, btn_confirm, header_view,
    // iv_notification and popup_panel were found first, and the message names tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
