/*
 * Gives typed access to the views of the profile editing layout: inflate builds the tree from
 * mine_personal_profile_activity and bind walks it. bind makes twenty lookups by id, one of which
 * is an included toolbar wrapped in its own binding. Lookups run in a fixed order, and the first
 * one that returns null aborts binding with an exception naming that id, so a returned instance
 * has every field set. Unlike the personal center binding, the root here is only kept privately
 * and is not exposed as a separate public field.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.statusbar.IncludeBackTitleToolbarBinding;

import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.common.font.SFProBodySmallTextView;
import com.app.yuni.mine.R;
import com.calvilia.xwidget.roundview.XRoundImageView;

/**
 * 个人资料编辑页 XML 的 ViewBinding。
 */
public final class PersonalProfileActivityBinding implements ViewBinding {
  /**
   * The inflated root, cast to ConstraintLayout in bind; it is returned by getRoot but has no
   * public field of its own.
   */
  private final ConstraintLayout rootView;

  /**
   * Not a view but a nested binding for the included toolbar; its views are reached through this
   * object rather than through fields of this class.
   */
  @NonNull
  public final IncludeBackTitleToolbarBinding baseStatusBarView;

  @NonNull
  public final KKSJTextView btnSubmit;

  @NonNull
  public final ConstraintLayout clAvatar;

  @NonNull
  public final ConstraintLayout clBirthdayRow;

  @NonNull
  public final ConstraintLayout clGenderRow;

  @NonNull
  public final ConstraintLayout clInfoCard;

  @NonNull
  public final ConstraintLayout clNicknameRow;

  /**
   * Declared as a plain EditText, so the view at this id must be an EditText or a subclass of it,
   * or the cast in bind fails.
   */
  @NonNull
  public final EditText etNicknameValue;

  @NonNull
  public final XRoundImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBirthdayArrow;

  @NonNull
  public final AppCompatImageView ivGenderArrow;

  @NonNull
  public final KKSJTextView tvBirthdayLabel;

  @NonNull
  public final SFProBodySmallTextView tvBirthdayValue;

  @NonNull
  public final KKSJTextView tvGenderLabel;

  @NonNull
  public final SFProBodySmallTextView tvGenderValue;

  @NonNull
  public final KKSJTextView tvNicknameLabel;

  /**
   * This and the three View fields after it are taken without a cast, so their ids may hold any
   * view type.
   */
  @NonNull
  public final View vAvatarBg;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  @NonNull
  public final View vTopBg;

  private PersonalProfileActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeBackTitleToolbarBinding baseStatusBarView, @NonNull KKSJTextView btnSubmit,
      @NonNull ConstraintLayout clAvatar, @NonNull ConstraintLayout clBirthdayRow,
      @NonNull ConstraintLayout clGenderRow, @NonNull ConstraintLayout clInfoCard,
      @NonNull ConstraintLayout clNicknameRow, @NonNull EditText etNicknameValue,
      @NonNull XRoundImageView ivAvatar, @NonNull AppCompatImageView ivBirthdayArrow,
      @NonNull AppCompatImageView ivGenderArrow, @NonNull KKSJTextView tvBirthdayLabel,
      @NonNull SFProBodySmallTextView tvBirthdayValue, @NonNull KKSJTextView tvGenderLabel,
      @NonNull SFProBodySmallTextView tvGenderValue, @NonNull KKSJTextView tvNicknameLabel,
      @NonNull View vAvatarBg, @NonNull View vDivider1, @NonNull View vDivider2,
      @NonNull View vTopBg) {
    this.rootView = rootView;
    this.baseStatusBarView = baseStatusBarView;
    this.btnSubmit = btnSubmit;
    this.clAvatar = clAvatar;
    this.clBirthdayRow = clBirthdayRow;
    this.clGenderRow = clGenderRow;
    this.clInfoCard = clInfoCard;
    this.clNicknameRow = clNicknameRow;
    this.etNicknameValue = etNicknameValue;
    this.ivAvatar = ivAvatar;
    this.ivBirthdayArrow = ivBirthdayArrow;
    this.ivGenderArrow = ivGenderArrow;
    this.tvBirthdayLabel = tvBirthdayLabel;
    this.tvBirthdayValue = tvBirthdayValue;
    this.tvGenderLabel = tvGenderLabel;
    this.tvGenderValue = tvGenderValue;
    this.tvNicknameLabel = tvNicknameLabel;
    this.vAvatarBg = vAvatarBg;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
    this.vTopBg = vTopBg;
  }

  /**
   * Returns the same view that inflate created or bind received; none of the public fields is the
   * root itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is left unattached and its XML layout params are not
   * applied.
   */
  @NonNull
  public static PersonalProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The three-argument form lets a caller supply a parent for layout params and choose whether the
   * root is attached to it.
   */
  @NonNull
  public static PersonalProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root itself; attaching, if
    // asked for, happens just below.
    View root = inflater.inflate(R.layout.mine_personal_profile_activity, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing tree whose root is a ConstraintLayout holding every id looked up below.
   */
  @NonNull
  public static PersonalProfileActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the failed lookup and skips the return, so the code after the block
    // reports exactly that id and later lookups are not tried.
    missingId: {
      id = R.id.base_status_bar_view;
      // Kept as a plain View because it is handed to the nested binding below rather than stored
      // in a field.
      View baseStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (baseStatusBarView == null) {
        break missingId;
      }
      // Wraps the found view in the toolbar's own binding; this happens before the other lookups,
      // so the nested bind runs even if a later id turns out to be missing.
      IncludeBackTitleToolbarBinding binding_baseStatusBarView = IncludeBackTitleToolbarBinding.bind(baseStatusBarView);

      id = R.id.btn_submit;
      KKSJTextView btnSubmit = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl_avatar;
      ConstraintLayout clAvatar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAvatar == null) {
        break missingId;
      }

      id = R.id.cl_birthday_row;
      ConstraintLayout clBirthdayRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBirthdayRow == null) {
        break missingId;
      }

      id = R.id.cl_gender_row;
      ConstraintLayout clGenderRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clGenderRow == null) {
        break missingId;
      }

      id = R.id.cl_info_card;
      ConstraintLayout clInfoCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clInfoCard == null) {
        break missingId;
      }

      id = R.id.cl_nickname_row;
      ConstraintLayout clNicknameRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clNicknameRow == null) {
        break missingId;
      }

      id = R.id.et_nickname_value;
      EditText etNicknameValue = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etNicknameValue == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      XRoundImageView ivAvatar = (XRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_birthday_arrow;
      AppCompatImageView ivBirthdayArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBirthdayArrow == null) {
        break missingId;
      }

      id = R.id.iv_gender_arrow;
      AppCompatImageView ivGenderArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGenderArrow == null) {
        break missingId;
      }

      id = R.id.tv_birthday_label;
      KKSJTextView tvBirthdayLabel = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayLabel == null) {
        break missingId;
      }

      id = R.id.tv_birthday_value;
      SFProBodySmallTextView tvBirthdayValue = (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayValue == null) {
        break missingId;
      }

      id = R.id.tv_gender_label;
      KKSJTextView tvGenderLabel = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGenderLabel == null) {
        break missingId;
      }

      id = R.id.tv_gender_value;
      SFProBodySmallTextView tvGenderValue = (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGenderValue == null) {
        break missingId;
      }

      id = R.id.tv_nickname_label;
      KKSJTextView tvNicknameLabel = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameLabel == null) {
        break missingId;
      }

      id = R.id.v_avatar_bg;
      View vAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (vAvatarBg == null) {
        break missingId;
      }

      id = R.id.v_divider_1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.v_divider_2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      id = R.id.v_top_bg;
      View vTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vTopBg == null) {
        break missingId;
      }

      // Every lookup succeeded here; the nested toolbar binding is stored in place of the raw view
      // found for it.
      return new PersonalProfileActivityBinding((ConstraintLayout) rootView, binding_baseStatusBarView,
          btnSubmit, clAvatar, clBirthdayRow, clGenderRow, clInfoCard, clNicknameRow,
          etNicknameValue, ivAvatar, ivBirthdayArrow, ivGenderArrow, tvBirthdayLabel,
          tvBirthdayValue, tvGenderLabel, tvGenderValue, tvNicknameLabel, vAvatarBg, vDivider1,
          vDivider2, vTopBg);
    }
    // Resolves the last attempted id into its package:type/entry name for the message; for
    // example, a missing v_top_bg yields a name ending in id/v_top_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
