/*
 * Binds the video preview dialog layout: a ConstraintLayout root holding a ConstraintLayout, an
 * AppCompatImageView, an XStatusBarView, an XTextView and a FilePickerVideoPlayerView. Both
 * inflate overloads build the tree from the layout resource and end in bind. bind checks the five
 * ids in order and either returns a binding with all fields set or throws NullPointerException for
 * the first absent id.
 */
package app.filepicker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.app.yuni.filepicker.R;
import com.app.yuni.filepicker.video.FilePickerVideoPlayerView;
import com.calvilia.xwidget.view.XStatusBarView;
import com.calvilia.xwidget.view.XTextView;

import androidx.viewbinding.ViewBinding;

public final class FilePickerVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final XStatusBarView statusBarView;

  @NonNull
  public final XTextView tvTitle;

  /**
   * This is the final lookup in bind, so its presence is checked only after clToolbar, ivBack,
   * statusBarView and tvTitle were found.
   */
  @NonNull
  public final FilePickerVideoPlayerView videoPlayerView;

  private FilePickerVideoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clToolbar, @NonNull AppCompatImageView ivBack,
      @NonNull XStatusBarView statusBarView, @NonNull XTextView tvTitle,
      @NonNull FilePickerVideoPlayerView videoPlayerView) {
    this.rootView = rootView;
    this.clToolbar = clToolbar;
    this.ivBack = ivBack;
    this.statusBarView = statusBarView;
    this.tvTitle = tvTitle;
    this.videoPlayerView = videoPlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilePickerVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back detached and without
    // layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilePickerVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params here; adding the root to parent is
    // done by the following branch, before bind checks the children.
    View root = inflater.inflate(R.layout.dialog_filepicker_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilePickerVideoPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step first records the id it is about to search for, and a null result breaks out with
    // that id. For instance, a layout lacking video_player_view passes four lookups and fails on
    // the fifth with R.id.video_player_view.
    missingId: {
      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      XStatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      XTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_player_view;
      FilePickerVideoPlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      return new FilePickerVideoPreviewBinding((ConstraintLayout) rootView, clToolbar, ivBack,
          statusBarView, tvTitle, videoPlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
