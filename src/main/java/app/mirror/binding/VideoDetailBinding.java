/*
 * Binds the video detail screen's layout to typed references for ten child views. These include a
 * media3 PlayerView and two ConstraintLayout sections, clBottom and clToolbar, that are found by
 * id below the root. The inflate methods build the tree from mirror_video_detail_activity and pass
 * its root to bind, which also accepts a root inflated elsewhere. bind walks the ids in a fixed
 * order, casting each found view to its field's type. It throws a NullPointerException naming the
 * first id it cannot find, so a binding exists only when every field was found.
 */
package app.mirror.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.common.font.SFProBodySmallTextView;
import com.app.yuni.common.font.SFProSubtitleLargeTextView;
import com.app.yuni.common.font.SFProTitleSmallTextView;
import com.app.yuni.mirror.R;
import com.calvilia.xwidget.view.XStatusBarView;

import androidx.viewbinding.ViewBindings;

public final class VideoDetailBinding implements ViewBinding {
  /**
   * The inflated root; only getRoot exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnMake;

  /**
   * A ConstraintLayout found by id under the root, distinct from the root even though both share
   * the type.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final ImageView ivBack;

  /**
   * Only bind assigns this reference; what plays in it is decided by callers.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final XStatusBarView statusBarView;

  @NonNull
  public final SFProTitleSmallTextView tvAuthor;

  @NonNull
  public final SFProBodySmallTextView tvDescription;

  @NonNull
  public final KKSJTextView tvMake;

  @NonNull
  public final SFProSubtitleLargeTextView tvTitle;

  /**
   * Private so that only bind, after all ten lookups succeed, can construct an instance.
   */
  private VideoDetailBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnMake,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clToolbar,
      @NonNull ImageView ivBack, @NonNull PlayerView playerView,
      @NonNull XStatusBarView statusBarView, @NonNull SFProTitleSmallTextView tvAuthor,
      @NonNull SFProBodySmallTextView tvDescription, @NonNull KKSJTextView tvMake,
      @NonNull SFProSubtitleLargeTextView tvTitle) {
    this.rootView = rootView;
    this.btnMake = btnMake;
    this.clBottom = clBottom;
    this.clToolbar = clToolbar;
    this.ivBack = ivBack;
    this.playerView = playerView;
    this.statusBarView = statusBarView;
    this.tvAuthor = tvAuthor;
    this.tvDescription = tvDescription;
    this.tvMake = tvMake;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement of getRoot to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. A non-null parent only provides layout
    // parameters, and attaching is done below when requested.
    View root = inflater.inflate(R.layout.mirror_video_detail_activity, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each id is stored before its lookup, so a break leaves id pointing at the missing view. For
    // example, if tvAuthor is absent, the six earlier checks have passed and the message names
    // tvAuthor.
    missingId: {
      id = R.id.btnMake;
      FrameLayout btnMake = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnMake == null) {
        break missingId;
      }

      id = R.id.clBottom;
      // The cast needs this child to be a ConstraintLayout; a view of another class throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout clBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clToolbar;
      ConstraintLayout clToolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.playerView;
      // The view under playerView must be a media3 PlayerView or a subclass of it, or this cast
      // throws.
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      XStatusBarView statusBarView = (XStatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      SFProTitleSmallTextView tvAuthor =
          (SFProTitleSmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      SFProBodySmallTextView tvDescription =
          (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvMake;
      KKSJTextView tvMake = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMake == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      SFProSubtitleLargeTextView tvTitle =
          (SFProSubtitleLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root cast requires the layout's top view to
      // be a ConstraintLayout.
      return new VideoDetailBinding((ConstraintLayout) rootView, btnMake, clBottom, clToolbar,
          ivBack, playerView, statusBarView, tvAuthor, tvDescription, tvMake, tvTitle);
    }
    // getResourceName turns the id held at the break into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
