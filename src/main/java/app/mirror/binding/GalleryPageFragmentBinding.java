/*
 * Wraps the mirror_gallery_page_fragment layout, whose root is a SmartRefreshLayout holding a
 * RecyclerView. inflate inflates without attaching, optionally adds the root to a parent, and then
 * delegates to bind, which resolves the RecyclerView by id and builds the binding. getRoot and
 * refreshLayout return the same object.
 */
package app.mirror.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.app.yuni.mirror.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GalleryPageFragmentBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvGallery;

  private GalleryPageFragmentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvGallery) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvGallery = rvGallery;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the SmartRefreshLayout itself, which bind
    // casts.
    View root = inflater.inflate(R.layout.mirror_gallery_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryPageFragmentBinding bind(@NonNull View rootView) {
    // The root view is the refresh layout itself.
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

    int id;
    missingId: {
      // rv_gallery is the only lookup; the root cast above runs first, so a root of the wrong type
      // throws ClassCastException before any id is checked.
      id = R.id.rv_gallery;
      RecyclerView rvGallery = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvGallery == null) {
        break missingId;
      }

      // rootView and refreshLayout are passed as the same instance.
      return new GalleryPageFragmentBinding((SmartRefreshLayout) rootView, refreshLayout,
          rvGallery);
    }
    // Reached only when rv_gallery is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
