/*
 * Binds the album tab item layout, whose root is a LinearLayout holding an AppCompatImageView and
 * a SFProSubtitleLargeTextView. The inflate overloads inflate the layout and hand the view to
 * bind. bind looks up both children in a fixed order and throws a NullPointerException naming the
 * first one absent, so a returned binding never holds a null reference.
 */
package app.filepicker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.SFProSubtitleLargeTextView;
import com.app.yuni.filepicker.R;

/**
 * View binding for the file picker album tab item layout.
 */
@SuppressWarnings("all")
public final class FilePickerAlbumTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivTabIndicator;

    @NonNull
    public final SFProSubtitleLargeTextView tvTabTitle;

    private FilePickerAlbumTabBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivTabIndicator,
            @NonNull SFProSubtitleLargeTextView tvTabTitle) {
        this.rootView = rootView;
        this.ivTabIndicator = ivTabIndicator;
        this.tvTabTitle = tvTabTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilePickerAlbumTabBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout parameters from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilePickerAlbumTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view; the explicit addView below
        // does it instead, and needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.filepicker_item_album_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilePickerAlbumTabBinding bind(@NonNull View rootView) {
        int id;
        // On any failed lookup the break skips the constructor call and leaves id set to the
        // missing view's ID.
        missingId: {
            id = R.id.iv_tab_indicator;
            AppCompatImageView ivTabIndicator = ViewBindings.findChildViewById(rootView, id);
            if (ivTabIndicator == null) {
                break missingId;
            }

            id = R.id.tv_tab_title;
            SFProSubtitleLargeTextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTabTitle == null) {
                break missingId;
            }

            // The cast fails with ClassCastException unless the layout root is a LinearLayout.
            return new FilePickerAlbumTabBinding((LinearLayout) rootView, ivTabIndicator, tvTabTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
