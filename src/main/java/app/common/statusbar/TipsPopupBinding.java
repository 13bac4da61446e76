/*
 * Binds the tips popup layout: a FrameLayout root with a ConstraintLayout container, a close icon,
 * a title, a content text and a confirm button. inflate builds the tree and hands it to bind,
 * which resolves the five views by id and throws on the first one missing. bind can also be used
 * on a tree inflated elsewhere.
 */
package app.common.statusbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.common.font.SFProBodySmallTextView;
import com.app.yuni.common.font.SFProSubtitleLargeTextView;
import com.app.yuni.widget.R;
import androidx.viewbinding.ViewBindings;

public final class TipsPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final KKSJTextView btnConfirm;

  @NonNull
  public final ConstraintLayout clPopupContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SFProBodySmallTextView tvContent;

  @NonNull
  public final SFProSubtitleLargeTextView tvTitle;

  private TipsPopupBinding(@NonNull FrameLayout rootView, @NonNull KKSJTextView btnConfirm,
      @NonNull ConstraintLayout clPopupContainer, @NonNull ImageView ivClose,
      @NonNull SFProBodySmallTextView tvContent, @NonNull SFProSubtitleLargeTextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clPopupContainer = clPopupContainer;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the caller attaches the returned root.
   */
  @NonNull
  public static TipsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false even when attaching, so parent only sets layout params before addView. A
   * null parent with attachToParent true throws NullPointerException.
   */
  @NonNull
  public static TipsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_tips_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the button, the container, the close icon, the content and the title in that order.
   * The FrameLayout cast of the root happens only in the constructor call, after all lookups
   * succeed.
   */
  @NonNull
  public static TipsPopupBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      KKSJTextView btnConfirm = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_popup_container;
      ConstraintLayout clPopupContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPopupContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      SFProBodySmallTextView tvContent = (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Here tv_title is an SFProSubtitleLargeTextView. The lookup searches only this root's
      // descendants, so a view with the same id in another layout does not interfere.
      id = R.id.tv_title;
      SFProSubtitleLargeTextView tvTitle = (SFProSubtitleLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TipsPopupBinding((FrameLayout) rootView, btnConfirm, clPopupContainer, ivClose,
          tvContent, tvTitle);
    }
    // Example: a tree lacking iv_close leaves id as R.id.iv_close, and the message ends in
    // id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
