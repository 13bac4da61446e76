/*
 * Connects the personal center layout to typed fields: inflate turns the layout resource into a
 * view tree and passes its root to bind. bind looks up each required child by id, casts it to its
 * widget type and hands them all to the private constructor. Construction only happens through
 * bind, so every public field of an instance is non-null once it exists. If any lookup comes back
 * empty, bind throws instead of returning a partial binding, naming the resource id it was looking
 * for.
 */
package app.mine.binding;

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

import com.app.yuni.common.font.DDinNumberMediumTextView;
import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.common.font.SFProBodyLargeTextView;
import com.app.yuni.mine.R;
import com.calvilia.xwidget.roundview.XCircleImageView;
import com.calvilia.xwidget.view.XStatusBarView;

/**
 * 个人中心主页 XML 的 ViewBinding。
 */
public final class PersonalCenterActivityBinding implements ViewBinding {
  /**
   * The inflated top-level view; bind casts it to ConstraintLayout, so a layout whose root is
   * another type fails with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clFestivity;

  public final ConstraintLayout clOther;

  /**
   * Same object as rootView: bind assigns the root itself here instead of searching for a child,
   * so the two fields always refer to one view.
   */
  public final ConstraintLayout clRoot;

  public final ConstraintLayout clSetting;

  public final ConstraintLayout clUserInfo;

  public final FrameLayout flName;

  public final FrameLayout flToken;

  public final AppCompatImageView ivLevel;

  public final XCircleImageView ivPortrait;

  public final XStatusBarView statusBarView;

  public final SFProBodyLargeTextView tvAbout;

  public final SFProBodyLargeTextView tvCancelAccount;

  public final SFProBodyLargeTextView tvChildMode;

  public final KKSJTextView tvDiscount;

  public final KKSJTextView tvDiscountDescription;

  public final KKSJTextView tvDiscountInfo;

  public final SFProBodyLargeTextView tvEdit;

  public final SFProBodyLargeTextView tvFeedback;

  public final SFProBodyLargeTextView tvLogout;

  public final KKSJTextView tvNickname;

  public final SFProBodyLargeTextView tvNotify;

  public final SFProBodyLargeTextView tvNotifyStatus;

  public final DDinNumberMediumTextView tvToken;

  /**
   * Private so that instances only come from bind, which has already checked every argument for
   * null; the references are stored as given.
   */
  private PersonalCenterActivityBinding(ConstraintLayout rootView,
      ConstraintLayout clFestivity, ConstraintLayout clOther, ConstraintLayout clRoot,
      ConstraintLayout clSetting, ConstraintLayout clUserInfo, FrameLayout flName,
      FrameLayout flToken, AppCompatImageView ivLevel, XCircleImageView ivPortrait,
      XStatusBarView statusBarView, SFProBodyLargeTextView tvAbout,
      SFProBodyLargeTextView tvCancelAccount, SFProBodyLargeTextView tvChildMode,
      KKSJTextView tvDiscount, KKSJTextView tvDiscountDescription, KKSJTextView tvDiscountInfo,
      SFProBodyLargeTextView tvEdit, SFProBodyLargeTextView tvFeedback,
      SFProBodyLargeTextView tvLogout, KKSJTextView tvNickname, SFProBodyLargeTextView tvNotify,
      SFProBodyLargeTextView tvNotifyStatus, DDinNumberMediumTextView tvToken) {
    this.rootView = rootView;
    this.clFestivity = clFestivity;
    this.clOther = clOther;
    this.clRoot = clRoot;
    this.clSetting = clSetting;
    this.clUserInfo = clUserInfo;
    this.flName = flName;
    this.flToken = flToken;
    this.ivLevel = ivLevel;
    this.ivPortrait = ivPortrait;
    this.statusBarView = statusBarView;
    this.tvAbout = tvAbout;
    this.tvCancelAccount = tvCancelAccount;
    this.tvChildMode = tvChildMode;
    this.tvDiscount = tvDiscount;
    this.tvDiscountDescription = tvDiscountDescription;
    this.tvDiscountInfo = tvDiscountInfo;
    this.tvEdit = tvEdit;
    this.tvFeedback = tvFeedback;
    this.tvLogout = tvLogout;
    this.tvNickname = tvNickname;
    this.tvNotify = tvNotify;
    this.tvNotifyStatus = tvNotifyStatus;
    this.tvToken = tvToken;
  }

  /**
   * Returns the view that inflate produced or that was passed to bind, typed as ConstraintLayout.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root is not attached anywhere, and the XML layout params of the
   * root are not applied because no parent is given to build them for.
   */
  @NonNull
  public static PersonalCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates mine_personal_center_activity and binds the result; the parent, when given, is used
   * for the root's layout params and optionally as the place to attach it.
   */
  @NonNull
  public static PersonalCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than
    // parent, which is what bind expects to receive.
    View root = inflater.inflate(R.layout.mine_personal_center_activity, parent, false);
    // Attaching is done by hand, so the returned root is the layout root either way; callers
    // passing true must supply a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree; rootView must be a ConstraintLayout containing all twenty-two
   * ids looked up below.
   */
  @NonNull
  public static PersonalCenterActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id of the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return, falling through to
    // the throw below. Lookups run in a fixed order, so only the first missing id is reported: if
    // tv_about and tv_logout are both absent, the break happens at tv_about and the message names
    // that id.
    missingId: {
      id = R.id.cl_festivity;
      // Each cast assumes the view under that id has the declared widget type; a view of another
      // type fails with ClassCastException rather than the missing-view error.
      ConstraintLayout clFestivity = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFestivity == null) {
        break missingId;
      }

      id = R.id.cl_other;
      ConstraintLayout clOther = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clOther == null) {
        break missingId;
      }

      // No lookup for clRoot: it is the root itself, so it cannot be missing and id is not changed
      // here.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cl_setting;
      ConstraintLayout clSetting = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSetting == null) {
        break missingId;
      }

      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.fl_name;
      FrameLayout flName = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flName == null) {
        break missingId;
      }

      id = R.id.fl_token;
      FrameLayout flToken = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flToken == null) {
        break missingId;
      }

      id = R.id.iv_level;
      AppCompatImageView ivLevel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      XCircleImageView ivPortrait = (XCircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      XStatusBarView statusBarView = (XStatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv_about;
      SFProBodyLargeTextView tvAbout = (SFProBodyLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_cancel_account;
      SFProBodyLargeTextView tvCancelAccount = (SFProBodyLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAccount == null) {
        break missingId;
      }

      id = R.id.tv_child_mode;
      SFProBodyLargeTextView tvChildMode = (SFProBodyLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChildMode == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      KKSJTextView tvDiscount = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_discount_description;
      KKSJTextView tvDiscountDescription = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountDescription == null) {
        break missingId;
      }

      id = R.id.tv_discount_info;
      KKSJTextView tvDiscountInfo = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountInfo == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      SFProBodyLargeTextView tvEdit = (SFProBodyLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      SFProBodyLargeTextView tvFeedback = (SFProBodyLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      SFProBodyLargeTextView tvLogout = (SFProBodyLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      KKSJTextView tvNickname = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_notify;
      SFProBodyLargeTextView tvNotify = (SFProBodyLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.tv_notify_status;
      SFProBodyLargeTextView tvNotifyStatus = (SFProBodyLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyStatus == null) {
        break missingId;
      }

      id = R.id.tv_token;
      DDinNumberMediumTextView tvToken = (DDinNumberMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToken == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; rootView is cast again for the private
      // rootView field.
      return new PersonalCenterActivityBinding((ConstraintLayout) rootView, clFestivity, clOther,
          clRoot, clSetting, clUserInfo, flName, flToken, ivLevel, ivPortrait, statusBarView,
          tvAbout, tvCancelAccount, tvChildMode, tvDiscount, tvDiscountDescription,
          tvDiscountInfo, tvEdit, tvFeedback, tvLogout, tvNickname, tvNotify, tvNotifyStatus,
          tvToken);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, in the form
    // package:type/entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing tv_token, for example, gives a message ending in id/tv_token.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
