/*
 * Binds the photo item layout, whose root is an XRoundConstraintLayout, to typed references for
 * its XRoundImageView, tag and title labels and watermark text view. Both inflate overloads end in
 * bind. bind resolves the four children in declaration order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package app.mirror.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.BadriyahGradientTextView;
import com.app.yuni.common.font.SFProBodySmallTextView;
import com.app.yuni.mirror.R;
import com.calvilia.xwidget.roundview.XRoundConstraintLayout;
import com.calvilia.xwidget.roundview.XRoundImageView;

public final class PhotoItemBinding implements ViewBinding {
  /**
   * The root type differs from the other photo bindings, so getRoot returns an
   * XRoundConstraintLayout that callers can use without casting.
   */
  @NonNull
  private final XRoundConstraintLayout rootView;

  @NonNull
  public final XRoundImageView ivPhoto;

  @NonNull
  public final SFProBodySmallTextView tvTag;

  @NonNull
  public final SFProBodySmallTextView tvTitle;

  @NonNull
  public final BadriyahGradientTextView tvWatermark;

  private PhotoItemBinding(@NonNull XRoundConstraintLayout rootView,
      @NonNull XRoundImageView ivPhoto, @NonNull SFProBodySmallTextView tvTag,
      @NonNull SFProBodySmallTextView tvTitle, @NonNull BadriyahGradientTextView tvWatermark) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.tvWatermark = tvWatermark;
  }

  @Override
  @NonNull
  public XRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a view with no parent and no layout params derived from one. Pass the container
    // through the three-argument overload when it is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mirror_item_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Uses the same iv_photo, tvTag, tvTitle and tvWatermark IDs as the photo-with-text binding,
      // but here iv_photo must be an XRoundImageView. The ID alone does not decide the type.
      id = R.id.iv_photo;
      XRoundImageView ivPhoto = (XRoundImageView) ViewBindings.findChildViewById(rootView, id);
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

      return new PhotoItemBinding((XRoundConstraintLayout) rootView, ivPhoto, tvTag, tvTitle,
          tvWatermark);
    }
    // id still holds the last ID assigned before the break. For example, with tvTag present and
    // tvTitle absent, it is R.id.tvTitle and the message ends in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
