/*
 * Holds typed references to the nine views of the home_idol_flash_activity layout, whose top
 * element is a ConstraintLayout. The inflate overloads build the tree and pass its root to bind,
 * which finds each id in turn and hands the views to the private constructor; the first id not
 * found stops the search and is named in a thrown NullPointerException. All fields are final, so
 * the references stay fixed for the binding's life.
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
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.SFProBodyLargeTextView;
import com.app.yuni.home.R;
import com.app.yuni.home.widget.HomeIdolFlashProgressView;
import com.calvilia.xwidget.view.XStatusBarView;

public final class HomeIdolFlashActivityBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; the cast in bind requires the layout's top element to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final HomeIdolFlashProgressView flashProgressView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final XStatusBarView statusBarView;

  @NonNull
  public final SFProBodyLargeTextView tvCaption;

  @NonNull
  public final SFProBodyLargeTextView tvName;

  @NonNull
  public final SFProBodyLargeTextView tvPublishTime;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so only bind creates instances, and only once all nine views are found; it just stores
   * each argument.
   */
  private HomeIdolFlashActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAvatar, @NonNull HomeIdolFlashProgressView flashProgressView,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivClose,
      @NonNull XStatusBarView statusBarView, @NonNull SFProBodyLargeTextView tvCaption,
      @NonNull SFProBodyLargeTextView tvName, @NonNull SFProBodyLargeTextView tvPublishTime,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flAvatar = flAvatar;
    this.flashProgressView = flashProgressView;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.statusBarView = statusBarView;
    this.tvCaption = tvCaption;
    this.tvName = tvName;
    this.tvPublishTime = tvPublishTime;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeIdolFlashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeIdolFlashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params here; attaching waits for the check below.
    View root = inflater.inflate(R.layout.home_idol_flash_activity, parent, false);
    // A true attachToParent with a null parent fails at addView, so a container must be passed
    // whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeIdolFlashActivityBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a missing view leaves the block with its id.
    int id;
    // Each null check breaks out of this block; the return runs only when all nine views are
    // found, and the id of the failed lookup is left in id.
    missingId: {
      id = R.id.fl_avatar;
      FrameLayout flAvatar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.flash_progress_view;
      // The cast to the custom progress view means a different view class under this id throws
      // ClassCastException instead of the missing-view error.
      HomeIdolFlashProgressView flashProgressView = (HomeIdolFlashProgressView) ViewBindings.findChildViewById(rootView, id);
      if (flashProgressView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      XStatusBarView statusBarView = (XStatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv_caption;
      SFProBodyLargeTextView tvCaption = (SFProBodyLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tv_name;
      SFProBodyLargeTextView tvName = (SFProBodyLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      SFProBodyLargeTextView tvPublishTime = (SFProBodyLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens last, after all nine lookups have succeeded.
      return new HomeIdolFlashActivityBinding((ConstraintLayout) rootView, flAvatar,
          flashProgressView, ivAvatar, ivClose, statusBarView, tvCaption, tvName, tvPublishTime,
          viewPager);
    }
    // id holds the id from the lookup that failed, so a missing view_pager is reported by its full
    // resource name in the form package:id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
