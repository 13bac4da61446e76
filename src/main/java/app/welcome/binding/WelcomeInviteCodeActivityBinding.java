/*
 * Binds the welcome_invite_code_activity layout, whose root is a FrameLayout, to eighteen typed
 * public fields. Either inflate overload builds the tree and passes its root to bind. bind
 * resolves the eighteen child ids in a fixed order and throws on the first one that is missing.
 * Only after every lookup succeeds does the private constructor store the views, and the fields
 * are final, so a binding stays tied to the tree it was built from.
 */
package app.welcome.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.common.font.SFProCaptionTextView;
import com.app.yuni.welcome.R;
import com.app.yuni.widget.SplitEditText;
import com.calvilia.xwidget.view.XStatusBarView;

public final class WelcomeInviteCodeActivityBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ConstraintLayout clInviteCard;

  public final SplitEditText etInviteCode;

  public final FrameLayout flDialog;

  public final FrameLayout flInviteCodeInput;

  public final FrameLayout flInviteInputLabel;

  public final AppCompatImageView ivDialog;

  public final AppCompatImageView ivInviteArrow;

  public final AppCompatImageView ivInviteDecorate;

  public final AppCompatImageView ivInviteTips;

  /**
   * bind assigns the generic lookup result to a FrameLayout local, so if the view under this id is
   * of another class, bind fails with a ClassCastException rather than the missing-view error.
   */
  public final FrameLayout llInviteSubtitle;

  public final LinearLayout llInviteTips;

  public final XStatusBarView statusBarView;

  public final KKSJTextView tvConfirm;

  public final SFProCaptionTextView tvInviteDescription;

  public final KKSJTextView tvInviteInputLabel;

  public final SFProCaptionTextView tvInviteTips;

  public final KKSJTextView tvInviteTitle;

  /**
   * Typed as plain View, so any widget class placed under v_top_glow in the layout satisfies the
   * lookup.
   */
  public final View vTopGlow;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private WelcomeInviteCodeActivityBinding(FrameLayout rootView,
      ConstraintLayout clInviteCard, SplitEditText etInviteCode,
      FrameLayout flDialog, FrameLayout flInviteCodeInput,
      FrameLayout flInviteInputLabel, AppCompatImageView ivDialog,
      AppCompatImageView ivInviteArrow, AppCompatImageView ivInviteDecorate,
      AppCompatImageView ivInviteTips, FrameLayout llInviteSubtitle,
      LinearLayout llInviteTips, XStatusBarView statusBarView,
      KKSJTextView tvConfirm, SFProCaptionTextView tvInviteDescription,
      KKSJTextView tvInviteInputLabel, SFProCaptionTextView tvInviteTips,
      KKSJTextView tvInviteTitle, View vTopGlow) {
    this.rootView = rootView;
    this.clInviteCard = clInviteCard;
    this.etInviteCode = etInviteCode;
    this.flDialog = flDialog;
    this.flInviteCodeInput = flInviteCodeInput;
    this.flInviteInputLabel = flInviteInputLabel;
    this.ivDialog = ivDialog;
    this.ivInviteArrow = ivInviteArrow;
    this.ivInviteDecorate = ivInviteDecorate;
    this.ivInviteTips = ivInviteTips;
    this.llInviteSubtitle = llInviteSubtitle;
    this.llInviteTips = llInviteTips;
    this.statusBarView = statusBarView;
    this.tvConfirm = tvConfirm;
    this.tvInviteDescription = tvInviteDescription;
    this.tvInviteInputLabel = tvInviteInputLabel;
    this.tvInviteTips = tvInviteTips;
    this.tvInviteTitle = tvInviteTitle;
    this.vTopGlow = vTopGlow;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static WelcomeInviteCodeActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WelcomeInviteCodeActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies matching layout params here; the view is added to it afterwards
    // when attachToParent is true, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.welcome_invite_code_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WelcomeInviteCodeActivityBinding bind(View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // Lookups run in field order, and each one sets id before its search. A break therefore leaves
    // id naming exactly the view not found, and the views after it are never searched.
    missingId: {
      id = R.id.cl_invite_card;
      // findChildViewById searches the views below rootView, not rootView itself, and yields null
      // when none of them carries the id.
      ConstraintLayout clInviteCard = ViewBindings.findChildViewById(rootView, id);
      if (clInviteCard == null) {
        break missingId;
      }

      id = R.id.et_invite_code;
      SplitEditText etInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (etInviteCode == null) {
        break missingId;
      }

      id = R.id.fl_dialog;
      FrameLayout flDialog = ViewBindings.findChildViewById(rootView, id);
      if (flDialog == null) {
        break missingId;
      }

      id = R.id.fl_invite_code_input;
      FrameLayout flInviteCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (flInviteCodeInput == null) {
        break missingId;
      }

      id = R.id.fl_invite_input_label;
      FrameLayout flInviteInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (flInviteInputLabel == null) {
        break missingId;
      }

      id = R.id.iv_dialog;
      AppCompatImageView ivDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivDialog == null) {
        break missingId;
      }

      id = R.id.iv_invite_arrow;
      AppCompatImageView ivInviteArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteArrow == null) {
        break missingId;
      }

      id = R.id.iv_invite_decorate;
      AppCompatImageView ivInviteDecorate = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteDecorate == null) {
        break missingId;
      }

      id = R.id.iv_invite_tips;
      AppCompatImageView ivInviteTips = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteTips == null) {
        break missingId;
      }

      id = R.id.ll_invite_subtitle;
      FrameLayout llInviteSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (llInviteSubtitle == null) {
        break missingId;
      }

      id = R.id.ll_invite_tips;
      LinearLayout llInviteTips = ViewBindings.findChildViewById(rootView, id);
      if (llInviteTips == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      XStatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      KKSJTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_invite_description;
      SFProCaptionTextView tvInviteDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteDescription == null) {
        break missingId;
      }

      id = R.id.tv_invite_input_label;
      KKSJTextView tvInviteInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteInputLabel == null) {
        break missingId;
      }

      id = R.id.tv_invite_tips;
      SFProCaptionTextView tvInviteTips = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTips == null) {
        break missingId;
      }

      id = R.id.tv_invite_title;
      KKSJTextView tvInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTitle == null) {
        break missingId;
      }

      id = R.id.v_top_glow;
      View vTopGlow = ViewBindings.findChildViewById(rootView, id);
      if (vTopGlow == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here even when all eighteen children were found.
      return new WelcomeInviteCodeActivityBinding((FrameLayout) rootView, clInviteCard, etInviteCode,
          flDialog, flInviteCodeInput, flInviteInputLabel, ivDialog, ivInviteArrow, ivInviteDecorate,
          ivInviteTips, llInviteSubtitle, llInviteTips, statusBarView, tvConfirm, tvInviteDescription,
          tvInviteInputLabel, tvInviteTips, tvInviteTitle, vTopGlow);
    }
    // Example: if cl_invite_card through tv_confirm are found but tv_invite_description is not, id
    // is R.id.tv_invite_description and the message ends in its full
    // package:id/tv_invite_description name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
