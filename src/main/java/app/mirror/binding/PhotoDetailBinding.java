/*
 * Binds the photo detail screen's layout to typed references, one of which is the root view
 * itself. The inflate methods produce the view tree and delegate to bind, which also takes a root
 * inflated elsewhere. bind resolves five children by id and stops at the first absent one with a
 * NullPointerException carrying its resource name. Otherwise it calls the private constructor and
 * passes the root twice, once as rootView and once as constraint.
 */
package app.mirror.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.mirror.R;
import com.app.yuni.mirror.widget.GradientBorderImageView;

import androidx.viewbinding.ViewBindings;

public final class PhotoDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KKSJTextView btnMakePhoto;

  /**
   * Same object that getRoot returns, offered under a second name.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final FrameLayout flBannerCard;

  @NonNull
  public final GradientBorderImageView ivBanner;

  @NonNull
  public final AppCompatImageView ivTag;

  @NonNull
  public final KKSJTextView tvName;

  /**
   * Private; bind supplies every argument after checking it.
   */
  private PhotoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull KKSJTextView btnMakePhoto, @NonNull ConstraintLayout constraint,
      @NonNull FrameLayout flBannerCard, @NonNull GradientBorderImageView ivBanner,
      @NonNull AppCompatImageView ivTag, @NonNull KKSJTextView tvName) {
    this.rootView = rootView;
    this.btnMakePhoto = btnMakePhoto;
    this.constraint = constraint;
    this.flBannerCard = flBannerCard;
    this.ivBanner = ivBanner;
    this.ivTag = ivTag;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies the root's layout parameters; the inflater never attaches
    // the root here.
    View root = inflater.inflate(R.layout.mirror_photo_detail_fragment, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // id is set before each lookup, so a break carries the failing id to the code after this
    // block.
    missingId: {
      id = R.id.btn_make_photo;
      KKSJTextView btnMakePhoto = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnMakePhoto == null) {
        break missingId;
      }

      // The root itself is the "constraint" view.
      ConstraintLayout constraint = (ConstraintLayout) rootView;

      id = R.id.fl_banner_card;
      FrameLayout flBannerCard = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flBannerCard == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      GradientBorderImageView ivBanner =
          (GradientBorderImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      // The view under iv_tag must be an AppCompatImageView or a subclass of it, or this cast
      // throws.
      AppCompatImageView ivTag = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      KKSJTextView tvName = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView and constraint refer to the same object here.
      return new PhotoDetailBinding((ConstraintLayout) rootView, btnMakePhoto, constraint,
          flBannerCard, ivBanner, ivTag, tvName);
    }
    // Reached only by a break; getResourceName turns the stored numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
