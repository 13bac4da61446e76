/*
 * Wraps a layout whose root view is itself an SFProBodySmallTextView, so there are no children to
 * look up and the same view is exposed both as the root and as tvLabel.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.yuni.common.font.SFProBodySmallTextView;
import com.app.yuni.home.R;

public final class AppReviewLabelItemBinding implements ViewBinding {
  @NonNull
  private final SFProBodySmallTextView rootView;

  @NonNull
  public final SFProBodySmallTextView tvLabel;

  private AppReviewLabelItemBinding(@NonNull SFProBodySmallTextView rootView,
      @NonNull SFProBodySmallTextView tvLabel) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public SFProBodySmallTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppReviewLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppReviewLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_app_review_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppReviewLabelItemBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root is rejected here with a
    // NullPointerException carrying the text rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires the root to be an SFProBodySmallTextView; otherwise this cast throws
    // ClassCastException.
    SFProBodySmallTextView tvLabel = (SFProBodySmallTextView) rootView;

    return new AppReviewLabelItemBinding((SFProBodySmallTextView) rootView, tvLabel);
  }
}
