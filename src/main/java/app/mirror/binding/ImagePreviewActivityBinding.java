/*
 * Binds the mirror_image_preview_activity layout: a ConstraintLayout root that also serves as the
 * content container, holding a toolbar with back and more buttons, a bottom bar with save and
 * delete actions, a download progress row, and three display views (PAGImageView, PhotoView and a
 * media3 PlayerView). inflate inflates the layout detached, optionally attaches it, and passes the
 * root to bind. bind casts the root, looks up fourteen children in a fixed order, and only then
 * calls the private constructor. Any absent child stops the lookup and raises a
 * NullPointerException naming its resource id.
 */
package app.mirror.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.app.yuni.common.font.SFProTitleLargeTextView;
import com.app.yuni.filepicker.photoview.PhotoView;
import com.app.yuni.mirror.R;
import com.calvilia.xwidget.view.XStatusBarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.libpag.PAGImageView;

public final class ImagePreviewActivityBinding implements ViewBinding {
  /**
   * Always the same object as clContent, because bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llDownloadProgress;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final PAGImageView pagView;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final XStatusBarView statusBarView;

  @NonNull
  public final SFProTitleLargeTextView tvDownloadPercent;

  @NonNull
  public final SFProTitleLargeTextView tvTitle;

  /**
   * Private, so instances come only from bind, which supplies the root for both rootView and
   * clContent.
   */
  private ImagePreviewActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clToolbar,
      @NonNull ImageView ivBack, @NonNull AppCompatImageView ivMore,
      @NonNull LinearLayout llBottomBar, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llDownloadProgress, @NonNull LinearLayout llSave,
      @NonNull PAGImageView pagView, @NonNull ProgressBar pbDownload, @NonNull PhotoView photoView,
      @NonNull PlayerView playerView, @NonNull XStatusBarView statusBarView,
      @NonNull SFProTitleLargeTextView tvDownloadPercent,
      @NonNull SFProTitleLargeTextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clToolbar = clToolbar;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.llBottomBar = llBottomBar;
    this.llDelete = llDelete;
    this.llDownloadProgress = llDownloadProgress;
    this.llSave = llSave;
    this.pagView = pagView;
    this.pbDownload = pbDownload;
    this.photoView = photoView;
    this.playerView = playerView;
    this.statusBarView = statusBarView;
    this.tvDownloadPercent = tvDownloadPercent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false so the inflater returns the layout root rather than the
    // parent, which bind needs to cast.
    View root = inflater.inflate(R.layout.mirror_image_preview_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewActivityBinding bind(@NonNull View rootView) {
    // The root view doubles as the content container.
    ConstraintLayout clContent = (ConstraintLayout) rootView;

    // Look up each required child; the first one missing is reported by its id.
    int id;
    // Lookup order decides which id is reported: if both iv_back and tv_title are missing, the
    // message names iv_back because it is checked first.
    missingId: {
      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      LinearLayout llBottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_download_progress;
      LinearLayout llDownloadProgress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDownloadProgress == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      // pag_view, photo_view and player_view are each required, so all three must exist in the
      // layout even though they are separate display views.
      id = R.id.pag_view;
      PAGImageView pagView = (PAGImageView) ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.pb_download;
      ProgressBar pbDownload = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = (PhotoView) ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      XStatusBarView statusBarView = (XStatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv_download_percent;
      SFProTitleLargeTextView tvDownloadPercent = (SFProTitleLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadPercent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      SFProTitleLargeTextView tvTitle = (SFProTitleLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // clContent is passed twice, filling both rootView and clContent with the root.
      return new ImagePreviewActivityBinding(clContent, clContent, clToolbar,
          ivBack, ivMore, llBottomBar, llDelete, llDownloadProgress, llSave, pagView, pbDownload,
          photoView, playerView, statusBarView, tvDownloadPercent, tvTitle);
    }
    // Runs only after a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
