/*
 * Binds the file_picker_item_rv_album layout by resolving five required child views under the root
 * and exposing them as public fields. Both inflate overloads inflate the layout detached and then
 * call bind. Because every path ends in bind, a binding only exists once all five views were
 * found. The root is stored twice, as rootView for getRoot and as clRoot.
 */
package app.filepicker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.filepicker.R;
import com.calvilia.xwidget.cardview.XCardImageView;
import com.calvilia.xwidget.cardview.XCardTextView;
import com.calvilia.xwidget.view.XImageView;

public final class FilePickerItemRvAlbumBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, since bind passes the cast root for both parameters.
     */
    public final ConstraintLayout clRoot;

    public final FrameLayout clSelectArea;

    public final XImageView ivCoverImage;

    public final XCardImageView ivPreviewImage;

    public final XCardTextView tvDuration;

    public final XCardTextView tvSelectIndex;

    private FilePickerItemRvAlbumBinding(ConstraintLayout rootView, ConstraintLayout clRoot,
            FrameLayout clSelectArea, XImageView ivCoverImage, XCardImageView ivPreviewImage,
            XCardTextView tvDuration, XCardTextView tvSelectIndex) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.clSelectArea = clSelectArea;
        this.ivCoverImage = ivCoverImage;
        this.ivPreviewImage = ivPreviewImage;
        this.tvDuration = tvDuration;
        this.tvSelectIndex = tvSelectIndex;
    }

    /**
     * Lookups run in a fixed order and stop at the first missing view. id always holds the ID
     * being searched, so the exception names that view. For example, if cl_select_area and
     * iv_cover_image exist but iv_preview_image does not, id is R.id.iv_preview_image when control
     * falls through to the throw.
     */
    public static FilePickerItemRvAlbumBinding bind(View rootView) {
        // The cast runs before any lookup. A root that is not a ConstraintLayout therefore fails
        // with ClassCastException rather than with the missing-view message.
        ConstraintLayout constraintLayout = (ConstraintLayout)rootView;
        int id = R.id.cl_select_area;
        FrameLayout clSelectArea = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
        if (clSelectArea != null) {
            id = R.id.iv_cover_image;
            XImageView ivCoverImage = (XImageView)ViewBindings.findChildViewById(rootView, id);
            if (ivCoverImage != null) {
                id = R.id.iv_preview_image;
                XCardImageView ivPreviewImage = (XCardImageView)ViewBindings.findChildViewById(rootView, id);
                if (ivPreviewImage != null) {
                    id = R.id.tv_duration;
                    XCardTextView tvDuration = (XCardTextView)ViewBindings.findChildViewById(rootView, id);
                    if (tvDuration != null) {
                        id = R.id.tv_select_index;
                        XCardTextView tvSelectIndex = (XCardTextView)ViewBindings.findChildViewById(rootView, id);
                        if (tvSelectIndex != null) {
                            return new FilePickerItemRvAlbumBinding(constraintLayout, constraintLayout, clSelectArea, ivCoverImage, ivPreviewImage, tvDuration, tvSelectIndex);
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name of the last ID tried, which
        // tells the maintainer which view the inflated layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FilePickerItemRvAlbumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FilePickerItemRvAlbumBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets parent supply layout params without adding
        // the view. Adding happens only in the next step, so attachToParent true with a null
        // parent throws there.
        View root = inflater.inflate(R.layout.file_picker_item_rv_album, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
