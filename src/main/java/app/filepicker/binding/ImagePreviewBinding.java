/*
 * Binds the image preview layout, activity_filepicker_image_preview, to typed fields for its
 * toolbar container, back icon, PhotoView, status bar spacer and title. Both inflate variants
 * build the view tree and pass its root to bind. bind looks up each child by id and either returns
 * a complete instance or throws, so a binding a caller holds never has a missing view. The root
 * must be a ConstraintLayout, because bind casts it without checking. getRoot returns that root.
 */
package app.filepicker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.app.yuni.filepicker.R;
import com.app.yuni.filepicker.photoview.PhotoView;
import com.calvilia.xwidget.view.XStatusBarView;
import com.calvilia.xwidget.view.XTextView;

import androidx.viewbinding.ViewBinding;

public final class ImagePreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clToolbar;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final PhotoView photoView;
    @NonNull
    public final XStatusBarView statusBarSpace;
    @NonNull
    public final XTextView tvTitle;
    private ImagePreviewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clToolbar,
            @NonNull AppCompatImageView ivBack,
            @NonNull PhotoView photoView,
            @NonNull XStatusBarView statusBarSpace,
            @NonNull XTextView tvTitle) {
        this.rootView = rootView;
        this.clToolbar = clToolbar;
        this.ivBack = ivBack;
        this.photoView = photoView;
        this.statusBarSpace = statusBarSpace;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater drops the root's layout params from the XML and leaves the
        // root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToParent is false still gives the root layout params built
        // for that parent. The root is then added by hand below, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_filepicker_image_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImagePreviewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before the null check, so breaking out of this block
        // leaves id naming the first view not found. The order is toolbar, back icon, photo view,
        // status bar, title.
        missingId: {
            id = R.id.cl_toolbar;
            ConstraintLayout clToolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clToolbar == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.photo_view;
            PhotoView photoView = (PhotoView) ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.status_bar_space;
            XStatusBarView statusBarSpace = (XStatusBarView) ViewBindings.findChildViewById(rootView, id);
            if (statusBarSpace == null) {
                break missingId;
            }

            id = R.id.tv_title;
            XTextView tvTitle = (XTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ImagePreviewBinding((ConstraintLayout) rootView, clToolbar, ivBack, photoView,
                    statusBarSpace, tvTitle);
        }
        // getResourceName turns the failing id into its full resource name, so the message shows
        // which entry of the layout is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
