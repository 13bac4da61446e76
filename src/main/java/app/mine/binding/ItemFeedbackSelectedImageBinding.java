/*
 * Binds the mine_item_feedback_selected_image layout, exposing the two AppCompatImageView children
 * it requires as final fields on a FrameLayout root. Inflation delegates to bind, which resolves
 * iv_feedback_image and then iv_remove. It constructs the binding only when both exist, and
 * otherwise throws with the id that failed.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.app.yuni.mine.R;

public final class ItemFeedbackSelectedImageBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AppCompatImageView ivFeedbackImage;

  public final AppCompatImageView ivRemove;

  private ItemFeedbackSelectedImageBinding(FrameLayout rootView,
      AppCompatImageView ivFeedbackImage, AppCompatImageView ivRemove) {
    this.rootView = rootView;
    this.ivFeedbackImage = ivFeedbackImage;
    this.ivRemove = ivRemove;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemFeedbackSelectedImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFeedbackSelectedImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params, and addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.mine_item_feedback_selected_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFeedbackSelectedImageBinding bind(View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.iv_feedback_image;
      AppCompatImageView ivFeedbackImage =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackImage == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      AppCompatImageView ivRemove = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      return new ItemFeedbackSelectedImageBinding((FrameLayout) rootView, ivFeedbackImage,
          ivRemove);
    }
    // If iv_feedback_image is found but iv_remove is not, id is R.id.iv_remove when the break
    // lands here, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
