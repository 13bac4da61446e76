/*
 * Binds the file_picker_item_rv_audio_album layout, whose root is an XConstraintLayout, resolving
 * a cover image, two text views and a select-index label. The root is exposed twice, through
 * getRoot and as clRoot. Both inflate overloads inflate detached and then call bind, so every
 * binding holds all four children or construction throws.
 */
package app.filepicker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.filepicker.R;
import com.calvilia.xwidget.cardview.XCardImageView;
import com.calvilia.xwidget.cardview.XCardTextView;
import com.calvilia.xwidget.view.XConstraintLayout;
import com.calvilia.xwidget.view.XTextView;

public final class FilePickerItemRvAudioAlbumBinding implements ViewBinding {
    private final XConstraintLayout rootView;

    /**
     * Same instance as rootView; bind hands the one cast root to both constructor parameters.
     */
    public final XConstraintLayout clRoot;

    public final XCardImageView ivCoverImage;

    public final XTextView tvInfo;

    public final XTextView tvName;

    public final XCardTextView tvSelectIndex;

    private FilePickerItemRvAudioAlbumBinding(XConstraintLayout rootView,
            XConstraintLayout clRoot, XCardImageView ivCoverImage, XTextView tvInfo,
            XTextView tvName, XCardTextView tvSelectIndex) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.ivCoverImage = ivCoverImage;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
        this.tvSelectIndex = tvSelectIndex;
    }

    /**
     * The root is cast to XConstraintLayout before any lookup, so a wrong root type fails with
     * ClassCastException first. The children are then searched in the order iv_cover_image,
     * tv_info, tv_name, tv_select_index, and the search stops at the first one that is absent.
     */
    public static FilePickerItemRvAudioAlbumBinding bind(View rootView) {
        XConstraintLayout constraintLayout = (XConstraintLayout)rootView;
        int id = R.id.iv_cover_image;
        XCardImageView ivCoverImage = (XCardImageView)ViewBindings.findChildViewById(rootView, id);
        if (ivCoverImage != null) {
            id = R.id.tv_info;
            XTextView tvInfo = (XTextView)ViewBindings.findChildViewById(rootView, id);
            if (tvInfo != null) {
                id = R.id.tv_name;
                XTextView tvName = (XTextView)ViewBindings.findChildViewById(rootView, id);
                if (tvName != null) {
                    id = R.id.tv_select_index;
                    XCardTextView tvSelectIndex = (XCardTextView)ViewBindings.findChildViewById(rootView, id);
                    if (tvSelectIndex != null)
                        return new FilePickerItemRvAudioAlbumBinding(constraintLayout, constraintLayout, ivCoverImage, tvInfo, tvName, tvSelectIndex);
                }
            }
        }
        // For example, if tv_info is missing, id is R.id.tv_info here and the message names that
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FilePickerItemRvAudioAlbumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FilePickerItemRvAudioAlbumBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with parent only for layout params; addView attaches it
        // afterwards, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.file_picker_item_rv_audio_album, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @Override
    public XConstraintLayout getRoot() {
        return this.rootView;
    }
}
