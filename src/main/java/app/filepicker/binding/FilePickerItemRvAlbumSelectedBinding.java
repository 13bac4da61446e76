/*
 * Binds the file_picker_item_rv_album_selected layout by resolving a container, a cover image, a
 * delete image and a duration label, and exposing them as public fields. Construction goes through
 * bind alone; the constructor is private and both inflate overloads call bind. Each binding
 * therefore holds four non-null child views.
 */
package app.filepicker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.filepicker.R;
import com.calvilia.xwidget.cardview.XCardImageView;
import com.calvilia.xwidget.cardview.XCardTextView;

public final class FilePickerItemRvAlbumSelectedBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout clSelectDelete;

    public final XCardImageView ivCoverImage;

    public final XCardImageView ivDelete;

    public final XCardTextView tvDuration;

    private FilePickerItemRvAlbumSelectedBinding(ConstraintLayout rootView,
            ConstraintLayout clSelectDelete, XCardImageView ivCoverImage, XCardImageView ivDelete,
            XCardTextView tvDuration) {
        this.rootView = rootView;
        this.clSelectDelete = clSelectDelete;
        this.ivCoverImage = ivCoverImage;
        this.ivDelete = ivDelete;
        this.tvDuration = tvDuration;
    }

    /**
     * Children are searched in the order cl_select_delete, iv_cover_image, iv_delete, tv_duration.
     * Each step runs only if the previous one found its view. The root is cast to ConstraintLayout
     * only after the fourth lookup succeeds.
     */
    public static FilePickerItemRvAlbumSelectedBinding bind(View rootView) {
        int id = R.id.cl_select_delete;
        ConstraintLayout clSelectDelete = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
        if (clSelectDelete != null) {
            id = R.id.iv_cover_image;
            XCardImageView ivCoverImage = (XCardImageView)ViewBindings.findChildViewById(rootView, id);
            if (ivCoverImage != null) {
                id = R.id.iv_delete;
                XCardImageView ivDelete = (XCardImageView)ViewBindings.findChildViewById(rootView, id);
                if (ivDelete != null) {
                    id = R.id.tv_duration;
                    XCardTextView tvDuration = (XCardTextView)ViewBindings.findChildViewById(rootView, id);
                    if (tvDuration != null)
                        return new FilePickerItemRvAlbumSelectedBinding((ConstraintLayout)rootView, clSelectDelete, ivCoverImage, ivDelete, tvDuration);
                }
            }
        }
        // id still holds the first ID that was not found. If iv_delete is missing, for example,
        // the message names iv_delete, and tv_duration is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FilePickerItemRvAlbumSelectedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FilePickerItemRvAlbumSelectedBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly. attachment happens through addView, so passing
        // attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.file_picker_item_rv_album_selected, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
