/*
 * Binds the message_image_preview_activity layout, a LinearLayout root holding an included toolbar
 * layout and a ViewPager2. bind wraps the view at base_status_bar_view in an
 * IncludeBackTitleToolbarBinding, then finds view_pager. It throws a NullPointerException naming
 * the first id it cannot find, and inflate routes every new tree through bind.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.common.statusbar.IncludeBackTitleToolbarBinding;

import com.app.yuni.message.R;

public final class ImagePreviewActivityBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * A nested binding over the view included at base_status_bar_view, not the view itself.
   */
  public final IncludeBackTitleToolbarBinding baseStatusBarView;

  public final ViewPager2 viewPager;

  private ImagePreviewActivityBinding(LinearLayout rootView,
      IncludeBackTitleToolbarBinding baseStatusBarView, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.baseStatusBarView = baseStatusBarView;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ImagePreviewActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImagePreviewActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_image_preview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImagePreviewActivityBinding bind(View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.base_status_bar_view;
      View baseStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (baseStatusBarView == null) {
        break missingId;
      }
      // This nested bind runs before view_pager is looked up, so an exception from it comes before
      // any missing-view_pager error.
      IncludeBackTitleToolbarBinding binding_baseStatusBarView = IncludeBackTitleToolbarBinding.bind(baseStatusBarView);

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a LinearLayout for this cast.
      return new ImagePreviewActivityBinding((LinearLayout) rootView, binding_baseStatusBarView,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
