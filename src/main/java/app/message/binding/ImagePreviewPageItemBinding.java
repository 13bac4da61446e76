/*
 * Binds the message_image_preview_page_item layout, a FrameLayout root with a PhotoView, a
 * ProgressBar and a TextView. inflate creates the tree and hands the root to bind. bind looks up
 * photo_view, progress_bar and tv_load_error in that order and throws a NullPointerException
 * naming the first that is absent.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.filepicker.photoview.PhotoView;
import com.app.yuni.message.R;

public final class ImagePreviewPageItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final PhotoView photoView;

  public final ProgressBar progressBar;

  public final TextView tvLoadError;

  private ImagePreviewPageItemBinding(FrameLayout rootView,
      PhotoView photoView, ProgressBar progressBar,
      TextView tvLoadError) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.progressBar = progressBar;
    this.tvLoadError = tvLoadError;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ImagePreviewPageItemBinding inflate(LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so no parent layout parameters are built.
    return inflate(inflater, null, false);
  }

  public static ImagePreviewPageItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_image_preview_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImagePreviewPageItemBinding bind(View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.photo_view;
      // A view at photo_view whose class is neither PhotoView nor a subclass of it makes this cast
      // throw ClassCastException.
      PhotoView photoView = (PhotoView) ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_load_error;
      TextView tvLoadError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoadError == null) {
        break missingId;
      }

      // All three children were found; the root must be a FrameLayout.
      return new ImagePreviewPageItemBinding((FrameLayout) rootView, photoView, progressBar,
          tvLoadError);
    }
    // For a page missing only tv_load_error, the two earlier lookups pass and the message ends in
    // id/tv_load_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
