/*
 * Binds the mirror_fragment layout: a FrameLayout root holding a status bar view, a title row, a
 * user list, a ViewPager2, a progress row with percentage text, and several image and text views.
 * Both inflate overloads funnel into bind, which looks up eleven children by id in a fixed order
 * and only then constructs the binding with the root cast to FrameLayout. Every field is non-null
 * once construction succeeds; an absent child instead produces a NullPointerException naming the
 * missing resource.
 */
package app.mirror.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.app.yuni.common.font.DDinNumberLargeTextView;
import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.mirror.R;
import com.calvilia.xwidget.view.XStatusBarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MirrorFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final AppCompatImageView ivPictorialBook;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rvUsers;

  @NonNull
  public final XStatusBarView statusBarView;

  @NonNull
  public final KKSJTextView tvMakePhoto;

  @NonNull
  public final KKSJTextView tvMirror;

  @NonNull
  public final DDinNumberLargeTextView tvPercent;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Typed as plain View, so any view class in the layout satisfies it.
   */
  @NonNull
  public final View viewTopBg;

  /**
   * Private, so instances come only from bind after all eleven lookups succeed.
   */
  private MirrorFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivEye,
      @NonNull AppCompatImageView ivPictorialBook, @NonNull LinearLayout llProgress,
      @NonNull LinearLayout llTitle, @NonNull RecyclerView rvUsers,
      @NonNull XStatusBarView statusBarView, @NonNull KKSJTextView tvMakePhoto,
      @NonNull KKSJTextView tvMirror, @NonNull DDinNumberLargeTextView tvPercent,
      @NonNull ViewPager2 viewPager, @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.ivEye = ivEye;
    this.ivPictorialBook = ivPictorialBook;
    this.llProgress = llProgress;
    this.llTitle = llTitle;
    this.rvUsers = rvUsers;
    this.statusBarView = statusBarView;
    this.tvMakePhoto = tvMakePhoto;
    this.tvMirror = tvMirror;
    this.tvPercent = tvPercent;
    this.viewPager = viewPager;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MirrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without layout params from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MirrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the FrameLayout root instead
    // of the parent, which bind casts.
    View root = inflater.inflate(R.layout.mirror_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent true throws
      // NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MirrorFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // The first lookup to return null ends the block, so later ids are never checked; if ivEye and
    // tvPercent are both missing, only ivEye is reported.
    missingId: {
      id = R.id.ivEye;
      ImageView ivEye = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.ivPictorialBook;
      AppCompatImageView ivPictorialBook = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPictorialBook == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout llProgress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv_users;
      RecyclerView rvUsers = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvUsers == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      XStatusBarView statusBarView = (XStatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv_make_photo;
      KKSJTextView tvMakePhoto = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMakePhoto == null) {
        break missingId;
      }

      id = R.id.tvMirror;
      KKSJTextView tvMirror = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMirror == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      DDinNumberLargeTextView tvPercent = (DDinNumberLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      // No cast is needed because the field is a plain View; only presence is checked.
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new MirrorFragmentBinding((FrameLayout) rootView, ivEye, ivPictorialBook, llProgress,
          llTitle, rvUsers, statusBarView, tvMakePhoto, tvMirror, tvPercent, viewPager, viewTopBg);
    }
    // id still holds the lookup that failed; for a missing view_top_bg it is R.id.view_top_bg, the
    // last one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
