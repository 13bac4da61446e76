/*
 * Binds the banner item layout, whose ConstraintLayout root is also exposed as the banner field,
 * next to an XRoundImageView child. Inflating and binding both finish in bind, and only the image
 * view can be reported missing.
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

import com.app.yuni.mirror.R;
import com.calvilia.xwidget.roundview.XRoundImageView;

public final class MirrorBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView and getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout banner;

  @NonNull
  public final XRoundImageView ivBanner;

  private MirrorBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout banner, @NonNull XRoundImageView ivBanner) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivBanner = ivBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MirrorBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MirrorBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mirror_item_mirror_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MirrorBannerBinding bind(@NonNull View rootView) {
    // The root layout doubles as the banner; only the image has to be looked up.
    int id;
    missingId: {
      // The root needs no lookup, so this step cannot reach the missing-view path. It can only
      // fail with a ClassCastException if the root has another type.
      ConstraintLayout banner = (ConstraintLayout) rootView;

      id = R.id.iv_banner;
      XRoundImageView ivBanner = (XRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      return new MirrorBannerBinding((ConstraintLayout) rootView, banner, ivBanner);
    }
    // Only the iv_banner lookup can reach this point, so id always equals R.id.iv_banner here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
