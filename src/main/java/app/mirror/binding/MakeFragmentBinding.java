/*
 * Binds the make screen layout, exposing seventeen child views alongside its ConstraintLayout
 * root: three FrameLayouts, two nested ConstraintLayouts, a CheckBox, two GradientBorderImageView
 * instances, an AppCompatImageView, a ProgressBar and seven custom-font text views. Callers either
 * inflate the layout through one of the two inflate overloads or hand an already inflated tree to
 * bind. Every path ends in bind, which resolves all seventeen children in one pass. The resulting
 * object only holds references, so reading a field never repeats a lookup.
 */
package app.mirror.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.BadriyahGradientTextView;
import com.app.yuni.common.font.DDinNumberMediumTextView;
import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.common.font.SFProBodySmallTextView;
import com.app.yuni.common.font.SFProTitleMediumTextView;
import com.app.yuni.mirror.R;
import com.app.yuni.mirror.widget.GradientBorderImageView;

/**
 * Every field is final and assigned exactly once by the private constructor. An instance can
 * therefore only come from bind, and it always has all seventeen views present.
 */
public final class MakeFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnMakePhoto;

  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final FrameLayout flToken;

  @NonNull
  public final FrameLayout fyLast;

  @NonNull
  public final CheckBox ivCb;

  @NonNull
  public final GradientBorderImageView ivCurrentPhoto;

  @NonNull
  public final AppCompatImageView ivDelect;

  @NonNull
  public final GradientBorderImageView ivLastPhoto;

  @NonNull
  public final ConstraintLayout llPhotoContainer;

  @NonNull
  public final ProgressBar pbMakePhoto;

  @NonNull
  public final DDinNumberMediumTextView tvCount;

  @NonNull
  public final KKSJTextView tvMakePhoto;

  @NonNull
  public final SFProTitleMediumTextView tvSpecialRequirement;

  @NonNull
  public final SFProBodySmallTextView tvSpecialRequirementSubtitle;

  @NonNull
  public final SFProBodySmallTextView tvUploadImageSubtitle;

  @NonNull
  public final KKSJTextView tvUploadImageTitle;

  @NonNull
  public final BadriyahGradientTextView tvWatermark;

  /**
   * Arguments arrive in the same order as the lookups in bind. The constructor does no checking of
   * its own and relies on bind having rejected every null.
   */
  private MakeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnMakePhoto, @NonNull ConstraintLayout clContentContainer,
      @NonNull FrameLayout flToken, @NonNull FrameLayout fyLast, @NonNull CheckBox ivCb,
      @NonNull GradientBorderImageView ivCurrentPhoto, @NonNull AppCompatImageView ivDelect,
      @NonNull GradientBorderImageView ivLastPhoto, @NonNull ConstraintLayout llPhotoContainer,
      @NonNull ProgressBar pbMakePhoto, @NonNull DDinNumberMediumTextView tvCount,
      @NonNull KKSJTextView tvMakePhoto, @NonNull SFProTitleMediumTextView tvSpecialRequirement,
      @NonNull SFProBodySmallTextView tvSpecialRequirementSubtitle,
      @NonNull SFProBodySmallTextView tvUploadImageSubtitle,
      @NonNull KKSJTextView tvUploadImageTitle, @NonNull BadriyahGradientTextView tvWatermark) {
    this.rootView = rootView;
    this.btnMakePhoto = btnMakePhoto;
    this.clContentContainer = clContentContainer;
    this.flToken = flToken;
    this.fyLast = fyLast;
    this.ivCb = ivCb;
    this.ivCurrentPhoto = ivCurrentPhoto;
    this.ivDelect = ivDelect;
    this.ivLastPhoto = ivLastPhoto;
    this.llPhotoContainer = llPhotoContainer;
    this.pbMakePhoto = pbMakePhoto;
    this.tvCount = tvCount;
    this.tvMakePhoto = tvMakePhoto;
    this.tvSpecialRequirement = tvSpecialRequirement;
    this.tvSpecialRequirementSubtitle = tvSpecialRequirementSubtitle;
    this.tvUploadImageSubtitle = tvUploadImageSubtitle;
    this.tvUploadImageTitle = tvUploadImageTitle;
    this.tvWatermark = tvWatermark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's XML layout attributes are not
    // applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is only used to build layout params for the root. inflate returns
    // that root because attachToRoot is false here.
    View root = inflater.inflate(R.layout.mirror_make_fragment, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the returned value as the inflated root. A true flag with a null
      // parent throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakeFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in this fixed sequence, so when several views are absent only the first one in
      // this order appears in the exception message.
      id = R.id.btn_make_photo;
      FrameLayout btnMakePhoto = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnMakePhoto == null) {
        break missingId;
      }

      id = R.id.clContentContainer;
      ConstraintLayout clContentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContentContainer == null) {
        break missingId;
      }

      id = R.id.fl_token;
      FrameLayout flToken = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flToken == null) {
        break missingId;
      }

      id = R.id.fyLast;
      FrameLayout fyLast = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fyLast == null) {
        break missingId;
      }

      id = R.id.ivCb;
      // Each cast assumes the layout's view class. If the view with this ID has a different class,
      // a ClassCastException is thrown instead of the missing-view error.
      CheckBox ivCb = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (ivCb == null) {
        break missingId;
      }

      id = R.id.ivCurrentPhoto;
      GradientBorderImageView ivCurrentPhoto = (GradientBorderImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentPhoto == null) {
        break missingId;
      }

      id = R.id.ivDelect;
      AppCompatImageView ivDelect = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelect == null) {
        break missingId;
      }

      id = R.id.iv_last_photo;
      GradientBorderImageView ivLastPhoto = (GradientBorderImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLastPhoto == null) {
        break missingId;
      }

      id = R.id.ll_photo_container;
      ConstraintLayout llPhotoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPhotoContainer == null) {
        break missingId;
      }

      id = R.id.pb_make_photo;
      ProgressBar pbMakePhoto = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbMakePhoto == null) {
        break missingId;
      }

      id = R.id.tvCount;
      DDinNumberMediumTextView tvCount = (DDinNumberMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_make_photo;
      KKSJTextView tvMakePhoto = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMakePhoto == null) {
        break missingId;
      }

      id = R.id.tv_special_requirement;
      SFProTitleMediumTextView tvSpecialRequirement = (SFProTitleMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialRequirement == null) {
        break missingId;
      }

      id = R.id.tv_special_requirement_subtitle;
      SFProBodySmallTextView tvSpecialRequirementSubtitle = (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialRequirementSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_upload_image_subtitle;
      SFProBodySmallTextView tvUploadImageSubtitle = (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUploadImageSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_upload_image_title;
      KKSJTextView tvUploadImageTitle = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUploadImageTitle == null) {
        break missingId;
      }

      id = R.id.tvWatermark;
      BadriyahGradientTextView tvWatermark = (BadriyahGradientTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWatermark == null) {
        break missingId;
      }

      // The root itself is cast last, so a root that is not a ConstraintLayout fails only after
      // all seventeen children have been found.
      return new MakeFragmentBinding((ConstraintLayout) rootView, btnMakePhoto, clContentContainer,
          flToken, fyLast, ivCb, ivCurrentPhoto, ivDelect, ivLastPhoto, llPhotoContainer,
          pbMakePhoto, tvCount, tvMakePhoto, tvSpecialRequirement, tvSpecialRequirementSubtitle,
          tvUploadImageSubtitle, tvUploadImageTitle, tvWatermark);
    }
    // Reached only through a break, with id holding the ID whose lookup returned null.
    // getResourceName turns that ID into the package:type/entry form, so a missing tvCount gives a
    // message ending in id/tvCount.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, which keeps the @NonNull promise
    // on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
