/*
 * Binds the gallery tab item layout: a LinearLayout root holding a label in a custom text view and
 * an ImageView bound as viewTabIndicator. Both inflate overloads and a direct bind call end in the
 * same two lookups, which run in a fixed order. The public fields are final and set once in the
 * constructor.
 */
package app.mirror.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.SFProBodyMediumTextView;
import com.app.yuni.mirror.R;

public final class GalleryTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SFProBodyMediumTextView tvTab;

  @NonNull
  public final ImageView viewTabIndicator;

  private GalleryTabBinding(@NonNull LinearLayout rootView, @NonNull SFProBodyMediumTextView tvTab,
      @NonNull ImageView viewTabIndicator) {
    this.rootView = rootView;
    this.tvTab = tvTab;
    this.viewTabIndicator = viewTabIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root. Attaching is done
    // afterwards by hand and then needs a non-null parent.
    View root = inflater.inflate(R.layout.mirror_item_gallery_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryTabBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break skips the return and leaves id set to the lookup that failed. For example, if tv_tab
    // is found but view_tab_indicator is not, the message names view_tab_indicator.
    missingId: {
      id = R.id.tv_tab;
      SFProBodyMediumTextView tvTab = (SFProBodyMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      id = R.id.view_tab_indicator;
      ImageView viewTabIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (viewTabIndicator == null) {
        break missingId;
      }

      return new GalleryTabBinding((LinearLayout) rootView, tvTab, viewTabIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
