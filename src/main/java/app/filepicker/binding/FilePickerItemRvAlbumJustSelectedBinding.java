/*
 * Binds the file_picker_item_rv_album_just_selected layout by resolving four required child views:
 * a ConstraintLayout, two XCardImageViews and an XCardTextView. These are exposed as public
 * fields, and the root is kept for getRoot. The fields and lookup chain match
 * FilePickerItemRvAlbumSelectedBinding, but a different layout resource is inflated. Both inflate
 * overloads end in bind, so the same checks apply however the binding is made.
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

public final class FilePickerItemRvAlbumJustSelectedBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout clSelectDelete;

    public final XCardImageView ivCoverImage;

    public final XCardImageView ivDelete;

    public final XCardTextView tvDuration;

    private FilePickerItemRvAlbumJustSelectedBinding(ConstraintLayout rootView,
            ConstraintLayout clSelectDelete, XCardImageView ivCoverImage, XCardImageView ivDelete,
            XCardTextView tvDuration) {
        this.rootView = rootView;
        this.clSelectDelete = clSelectDelete;
        this.ivCoverImage = ivCoverImage;
        this.ivDelete = ivDelete;
        this.tvDuration = tvDuration;
    }

    /**
     * The root is cast only when building the result, after all four lookups succeed. A missing
     * child is therefore reported before a wrong root type would be. For example, if only
     * tv_duration is absent, id ends as R.id.tv_duration and the exception names it.
     */
    public static FilePickerItemRvAlbumJustSelectedBinding bind(View rootView) {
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
                        return new FilePickerItemRvAlbumJustSelectedBinding((ConstraintLayout)rootView, clSelectDelete, ivCoverImage, ivDelete, tvDuration);
                }
            }
        }
        // Reached when any lookup returns null. The message carries the resource name of the ID
        // held in id at that moment.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FilePickerItemRvAlbumJustSelectedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FilePickerItemRvAlbumJustSelectedBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached, using parent only for layout params, and added by hand
        // when requested. attachToParent true therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.file_picker_item_rv_album_just_selected, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
