/*
 * Declares an abstract data-binding base for a preview page holding one PhotoView. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with home_image_preview_page_item, and both
 * bind overloads end in ViewDataBinding.bind with the same layout. The concrete instance returned
 * is therefore produced by data binding, not constructed here.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yuni.filepicker.photoview.PhotoView;
import com.app.yuni.home.R;

public abstract class ImagePreviewPageItemBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView photoView;

  /**
   * Subclasses pass in the PhotoView they resolved, which is then held as a final public field.
   */
  public ImagePreviewPageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView photoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoView = photoView;
  }

  @NonNull
  public static ImagePreviewPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Touch the default mapper so it is initialised.
    DataBindingUtil.getDefaultComponent();
    // Forwards with a null component; attachToRoot true attaches the inflated page to root.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ImagePreviewPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImagePreviewPageItemBinding>inflateInternal(inflater, R.layout.home_image_preview_page_item, root, attachToRoot, component);
  }

  @NonNull
  public static ImagePreviewPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Touch the default mapper so it is initialised.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ImagePreviewPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attach false.
    return ViewDataBinding.<ImagePreviewPageItemBinding>inflateInternal(inflater, R.layout.home_image_preview_page_item, null, false, component);
  }

  public static ImagePreviewPageItemBinding bind(@NonNull View view) {
    // Touch the default mapper so it is initialised.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ImagePreviewPageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding returned for home_image_preview_page_item to this class.
    return (ImagePreviewPageItemBinding)bind(component, view, R.layout.home_image_preview_page_item);
  }
}
