/*
 * Wraps the root LinearLayout of the example_all_font_textviews layout as a view binding. The
 * binding is made either by inflating the layout or by wrapping a view that is already inflated.
 * Both inflate overloads end in bind, so the null check and the root cast happen in one place.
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

public final class AllFontTextViewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AllFontTextViewsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllFontTextViewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllFontTextViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the new root rather than the
    // parent. Attaching is then done by hand, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.example_all_font_textviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllFontTextViewsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new AllFontTextViewsBinding((LinearLayout) rootView);
  }
}
