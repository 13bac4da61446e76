/*
 * Binds the filepicker_activity_image_crop_preview layout under a FrameLayout root. It resolves
 * six required views: an included toolbar, a PhotoView, a SquareCropOverlayView, a
 * ConstraintLayout action bar and two KKSJTextView buttons. The toolbar include is exposed as a
 * nested IncludeBackTitleToolbarBinding, and the other five as plain view fields. Both inflate
 * overloads inflate the layout detached, optionally add it to the parent, and then call bind. Any
 * built binding therefore has all six views present.
 */
package app.filepicker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.filepicker.R;
import com.app.yuni.filepicker.photoview.PhotoView;
import com.app.yuni.filepicker.widget.SquareCropOverlayView;

import app.common.statusbar.IncludeBackTitleToolbarBinding;

public final class FilepickerActivityImageCropPreviewBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * Nested binding created in bind from the included view with ID base_status_bar_view. The
     * toolbar's children are reached through this object.
     */
    public final IncludeBackTitleToolbarBinding baseStatusBarView;

    public final KKSJTextView btnConfirm;

    public final SquareCropOverlayView cropOverlay;

    public final PhotoView photoView;

    public final ConstraintLayout topActionBar;

    public final KKSJTextView tvCancel;

    private FilepickerActivityImageCropPreviewBinding(FrameLayout rootView,
            IncludeBackTitleToolbarBinding baseStatusBarView, KKSJTextView btnConfirm,
            SquareCropOverlayView cropOverlay, PhotoView photoView, ConstraintLayout topActionBar,
            KKSJTextView tvCancel) {
        this.rootView = rootView;
        this.baseStatusBarView = baseStatusBarView;
        this.btnConfirm = btnConfirm;
        this.cropOverlay = cropOverlay;
        this.photoView = photoView;
        this.topActionBar = topActionBar;
        this.tvCancel = tvCancel;
    }

    /**
     * Lookups follow the nesting order base_status_bar_view, btn_confirm, crop_overlay,
     * photo_view, top_action_bar, tv_cancel, and stop at the first missing view. id is reassigned
     * before each lookup, so the exception always names the view that was not found. For example,
     * with crop_overlay absent, id is R.id.crop_overlay, and photo_view, top_action_bar and
     * tv_cancel are skipped.
     */
    public static FilepickerActivityImageCropPreviewBinding bind(View rootView) {
        IncludeBackTitleToolbarBinding baseStatusBarView;
        KKSJTextView btnConfirm, tvCancel;
        SquareCropOverlayView cropOverlay;
        PhotoView photoView;
        ConstraintLayout topActionBar;
        int id = R.id.base_status_bar_view;
        // The included toolbar is located and bound before any other view. Its nested bind runs
        // even if a later lookup in this method fails.
        View baseStatusBarView1 = ViewBindings.findChildViewById(rootView, id);
        if (baseStatusBarView1 != null) {
            baseStatusBarView = IncludeBackTitleToolbarBinding.bind(baseStatusBarView1);
            id = R.id.btn_confirm;
            btnConfirm = (KKSJTextView)ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm != null) {
                id = R.id.crop_overlay;
                cropOverlay = (SquareCropOverlayView)ViewBindings.findChildViewById(rootView, id);
                if (cropOverlay != null) {
                    id = R.id.photo_view;
                    photoView = (PhotoView)ViewBindings.findChildViewById(rootView, id);
                    if (photoView != null) {
                        id = R.id.top_action_bar;
                        topActionBar = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                        if (topActionBar != null) {
                            id = R.id.tv_cancel;
                            tvCancel = (KKSJTextView)ViewBindings.findChildViewById(rootView, id);
                            if (tvCancel != null) {
                                // The root is cast to FrameLayout only once all six views were
                                // found. A root of another type therefore fails after, not before,
                                // the missing-view checks.
                                return new FilepickerActivityImageCropPreviewBinding((FrameLayout)rootView, baseStatusBarView, btnConfirm, cropOverlay, photoView, topActionBar, tvCancel);
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full resource name of the first absent ID, taken from the int
        // left in id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FilepickerActivityImageCropPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FilepickerActivityImageCropPreviewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so parent only provides layout params; attachToParent
        // true then relies on a non-null parent for addView.
        View root = inflater.inflate(R.layout.filepicker_activity_image_crop_preview, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
