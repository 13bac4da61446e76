/*
 * Binds the avatar-update screen to typed fields. inflate builds the view tree from
 * mine_update_avatar_activity and hands its root to bind. bind looks up each required child by id
 * in a fixed order and either builds the binding or throws for the first id it cannot find. The
 * toolbar child is wrapped in its own IncludeBackTitleToolbarBinding rather than stored as a raw
 * view. Fields are set once in the constructor, so a binding stays tied to the tree it was built
 * from.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.statusbar.IncludeBackTitleToolbarBinding;

import com.app.yuni.common.font.SFProBodySmallTextView;
import com.app.yuni.filepicker.photoview.PhotoView;
import com.app.yuni.mine.R;

public final class MineUpdateAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeBackTitleToolbarBinding baseStatusBarView;

  @NonNull
  public final SFProBodySmallTextView btnSave;

  @NonNull
  public final SFProBodySmallTextView btnUpdate;

  @NonNull
  public final PhotoView ivAvatarPreview;

  @NonNull
  public final LinearLayout llBottomActions;

  private MineUpdateAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeBackTitleToolbarBinding baseStatusBarView,
      @NonNull SFProBodySmallTextView btnSave, @NonNull SFProBodySmallTextView btnUpdate,
      @NonNull PhotoView ivAvatarPreview, @NonNull LinearLayout llBottomActions) {
    this.rootView = rootView;
    this.baseStatusBarView = baseStatusBarView;
    this.btnSave = btnSave;
    this.btnUpdate = btnUpdate;
    this.ivAvatarPreview = ivAvatarPreview;
    this.llBottomActions = llBottomActions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineUpdateAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container, the root gets no layout params from a parent and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineUpdateAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without attaching it, so attaching is left to the caller's flag below.
    View root = inflater.inflate(R.layout.mine_update_avatar_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineUpdateAvatarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.base_status_bar_view;
      View baseStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (baseStatusBarView == null) {
        break missingId;
      }
      // The found view goes through the toolbar's own bind before any other id is checked, so
      // whatever checks that nested binding makes run first.
      IncludeBackTitleToolbarBinding binding_baseStatusBarView = IncludeBackTitleToolbarBinding.bind(baseStatusBarView);

      id = R.id.btn_save;
      SFProBodySmallTextView btnSave = (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_update;
      SFProBodySmallTextView btnUpdate = (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.iv_avatar_preview;
      PhotoView ivAvatarPreview = (PhotoView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarPreview == null) {
        break missingId;
      }

      id = R.id.ll_bottom_actions;
      LinearLayout llBottomActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottomActions == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here, after all five ids were found.
      return new MineUpdateAvatarBinding((ConstraintLayout) rootView, binding_baseStatusBarView,
          btnSave, btnUpdate, ivAvatarPreview, llBottomActions);
    }
    // Example: if base_status_bar_view and btn_save exist but btn_update does not, id still holds
    // R.id.btn_update and the message names that entry in package:id/name form; views missing
    // after it are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
