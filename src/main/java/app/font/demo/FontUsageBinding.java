/*
 * Binds the root LinearLayout of the example_font_usage layout. The single-argument inflate
 * delegates with no parent, and both inflate paths end in bind, which checks the view and casts
 * it.
 */
package app.font.demo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.yuni.common.R;

import androidx.viewbinding.ViewBinding;

public final class FontUsageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FontUsageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root. The manual addView below therefore
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.example_font_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontUsageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-LinearLayout root throws ClassCastException.
    return new FontUsageBinding((LinearLayout) rootView);
  }
}
