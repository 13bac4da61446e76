/*
 * Inflates or wraps the gallery detail item layout and holds typed references to its
 * ConstraintLayout root, an AppCompatImageView and a PAGImageView. Both inflate overloads pass the
 * inflated view to bind, which resolves the two children once so callers do not repeat view
 * lookups. A layout missing either child fails with a NullPointerException that names the missing
 * ID.
 */
package app.mirror.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.mirror.R;

import org.libpag.PAGImageView;

public final class GalleryDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivGalleryPhoto;

  @NonNull
  public final PAGImageView pagGalleryPhoto;

  private GalleryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivGalleryPhoto, @NonNull PAGImageView pagGalleryPhoto) {
    this.rootView = rootView;
    this.ivGalleryPhoto = ivGalleryPhoto;
    this.pagGalleryPhoto = pagGalleryPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not resolved against any container; use
    // the three-argument form when the containing parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the call returns the inflated root rather than the parent.
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.mirror_item_gallery_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_gallery_photo;
      AppCompatImageView ivGalleryPhoto = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryPhoto == null) {
        break missingId;
      }

      id = R.id.pag_gallery_photo;
      PAGImageView pagGalleryPhoto = (PAGImageView) ViewBindings.findChildViewById(rootView, id);
      if (pagGalleryPhoto == null) {
        break missingId;
      }

      return new GalleryDetailBinding((ConstraintLayout) rootView, ivGalleryPhoto, pagGalleryPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
