/*
 * Binds the message_image_message_item layout, a FrameLayout root holding an XRoundImageView and a
 * ProgressBar. inflate builds the tree and passes its root to bind. bind finds iv_image_content,
 * then pb_image_loading, and throws a NullPointerException naming the first one missing.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.message.R;
import com.calvilia.xwidget.roundview.XRoundImageView;

public final class ImageMessageItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final XRoundImageView ivImageContent;

  public final ProgressBar pbImageLoading;

  private ImageMessageItemBinding(FrameLayout rootView,
      XRoundImageView ivImageContent, ProgressBar pbImageLoading) {
    this.rootView = rootView;
    this.ivImageContent = ivImageContent;
    this.pbImageLoading = pbImageLoading;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ImageMessageItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageMessageItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_image_message_item, parent, false);
    // The inflater never attaches; the root is added here instead, and the binding still wraps the
    // root, not the parent. A null parent with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageMessageItemBinding bind(View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.iv_image_content;
      XRoundImageView ivImageContent = (XRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImageContent == null) {
        break missingId;
      }

      id = R.id.pb_image_loading;
      // Checked only after iv_image_content is found, so when both views are absent the message
      // names iv_image_content.
      ProgressBar pbImageLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbImageLoading == null) {
        break missingId;
      }

      return new ImageMessageItemBinding((FrameLayout) rootView, ivImageContent, pbImageLoading);
    }
    // Builds the text as the constant prefix followed by the package:type/entry name of the failed
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
