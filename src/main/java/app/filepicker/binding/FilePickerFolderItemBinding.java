/*
 * Holds the views of one folder row layout: an XLinearLayout root with two XImageView and two
 * XTextView children. inflate builds the row from its layout resource and hands it to bind. bind
 * resolves the four children by id in a fixed order and constructs the binding only when all are
 * present. The constructor is private, so bind is the only way a binding is made.
 */
package app.filepicker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.app.yuni.filepicker.R;
import com.calvilia.xwidget.view.XImageView;
import com.calvilia.xwidget.view.XLinearLayout;
import com.calvilia.xwidget.view.XTextView;

import androidx.viewbinding.ViewBinding;

public final class FilePickerFolderItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to XLinearLayout, so a root of another type
   * fails with ClassCastException before the constructor runs.
   */
  @NonNull
  private final XLinearLayout rootView;

  @NonNull
  public final XImageView ivCover;

  @NonNull
  public final XImageView ivSelect;

  @NonNull
  public final XTextView tvAlbum;

  @NonNull
  public final XTextView tvAlbumNumber;

  private FilePickerFolderItemBinding(@NonNull XLinearLayout rootView,
      @NonNull XImageView ivCover, @NonNull XImageView ivSelect, @NonNull XTextView tvAlbum,
      @NonNull XTextView tvAlbumNumber) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivSelect = ivSelect;
    this.tvAlbum = tvAlbum;
    this.tvAlbumNumber = tvAlbumNumber;
  }

  @Override
  @NonNull
  public XLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilePickerFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilePickerFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.file_picker_folder_choose_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilePickerFolderItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written and stop at the first null. For example, if tv_album is
    // absent, id holds R.id.tv_album at the break and the exception names that entry, even if
    // tv_album_number is also absent.
    missingId: {
      id = R.id.iv_cover;
      XImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_select;
      XImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_album;
      XTextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_album_number;
      XTextView tvAlbumNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumNumber == null) {
        break missingId;
      }

      return new FilePickerFolderItemBinding((XLinearLayout) rootView, ivCover, ivSelect, tvAlbum,
          tvAlbumNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
