/*
 * Binds the photo-with-text item layout, holding a ConstraintLayout root plus a
 * GradientBorderImageView, two small custom-font labels for tag and title, and a watermark text
 * view. A caller either inflates it through one of the two overloads or binds an existing tree.
 * Both routes run the same four lookups in bind, which either returns a fully populated holder or
 * throws, so no field is left null.
 */
package app.mirror.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.BadriyahGradientTextView;
import com.app.yuni.common.font.SFProBodySmallTextView;
import com.app.yuni.mirror.R;
import com.app.yuni.mirror.widget.GradientBorderImageView;

public final class PhotoWithTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares the iv_photo ID with the photo item binding, but this binding casts it to
   * GradientBorderImageView, so the layout must declare that class.
   */
  @NonNull
  public final GradientBorderImageView ivPhoto;

  @NonNull
  public final SFProBodySmallTextView tvTag;

  @NonNull
  public final SFProBodySmallTextView tvTitle;

  @NonNull
  public final BadriyahGradientTextView tvWatermark;

  private PhotoWithTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull GradientBorderImageView ivPhoto, @NonNull SFProBodySmallTextView tvTag,
      @NonNull SFProBodySmallTextView tvTitle, @NonNull BadriyahGradientTextView tvWatermark) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.tvWatermark = tvWatermark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the method returns the layout's root, which bind needs. A
    // parent, if given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.mirror_item_photo_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoWithTextBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The four lookups run in field order. If both tvTitle and tvWatermark are absent, only
      // tvTitle is named, because the first failure breaks out.
      id = R.id.iv_photo;
      GradientBorderImageView ivPhoto = (GradientBorderImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tvTag;
      SFProBodySmallTextView tvTag = (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      SFProBodySmallTextView tvTitle = (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWatermark;
      BadriyahGradientTextView tvWatermark = (BadriyahGradientTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWatermark == null) {
        break missingId;
      }

      // Only reached when all four lookups returned non-null views.
      return new PhotoWithTextBinding((ConstraintLayout) rootView, ivPhoto, tvTag, tvTitle,
          tvWatermark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
