/*
 * Binds the pictorial book item layout: a ConstraintLayout root with a KKSJTextView bound as
 * btnMakePhoto, a GradientBorderImageView, a title and a watermark text view. Inflation and
 * binding both end in bind, which resolves the four children once. bind then returns a holder with
 * final fields, or throws a NullPointerException naming the first ID it cannot find.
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
import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.mirror.R;
import com.app.yuni.mirror.widget.GradientBorderImageView;

public final class PictorialBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * In the make screen binding, btn_make_photo is a FrameLayout. This layout must give the same ID
   * to a KKSJTextView, or the cast in bind fails.
   */
  @NonNull
  public final KKSJTextView btnMakePhoto;

  @NonNull
  public final GradientBorderImageView ivPhoto;

  @NonNull
  public final KKSJTextView tvTitle;

  @NonNull
  public final BadriyahGradientTextView tvWatermark;

  private PictorialBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull KKSJTextView btnMakePhoto, @NonNull GradientBorderImageView ivPhoto,
      @NonNull KKSJTextView tvTitle, @NonNull BadriyahGradientTextView tvWatermark) {
    this.rootView = rootView;
    this.btnMakePhoto = btnMakePhoto;
    this.ivPhoto = ivPhoto;
    this.tvTitle = tvTitle;
    this.tvWatermark = tvWatermark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictorialBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached view whose root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictorialBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mirror_item_pictorial_book, parent, false);
    // Attaching only after inflating keeps root as the return value of inflate. A true flag needs
    // a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictorialBookBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_make_photo;
      KKSJTextView btnMakePhoto = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnMakePhoto == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      GradientBorderImageView ivPhoto = (GradientBorderImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // tvTitle here is a KKSJTextView, while the two photo bindings treat the same ID as
      // SFProBodySmallTextView.
      KKSJTextView tvTitle = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWatermark;
      BadriyahGradientTextView tvWatermark = (BadriyahGradientTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWatermark == null) {
        break missingId;
      }

      return new PictorialBookBinding((ConstraintLayout) rootView, btnMakePhoto, ivPhoto, tvTitle,
          tvWatermark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
