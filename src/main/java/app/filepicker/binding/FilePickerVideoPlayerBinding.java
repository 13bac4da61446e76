/*
 * Binds the file_picker_video_player layout: a FrameLayout root holding a PlayerView, two images
 * and an included controller layout. The controller is exposed through its own nested binding
 * class rather than as a plain view. The root FrameLayout is stored as both rootView and
 * videoRoot. Both inflate overloads call bind, which resolves the four children in order and
 * throws naming the first one missing.
 */
package app.filepicker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.filepicker.R;
import com.calvilia.xwidget.view.XImageView;

public final class FilePickerVideoPlayerBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * A nested binding built in bind from the view with ID controller. Its child views are reached
     * through this object.
     */
    public final FilePickerVideoControllerBinding controller;

    public final XImageView ivCover;

    public final XImageView ivPlayBtn;

    public final PlayerView playerView;

    public final FrameLayout videoRoot;

    private FilePickerVideoPlayerBinding(FrameLayout rootView, FilePickerVideoControllerBinding controller,
            XImageView ivCover, XImageView ivPlayBtn, PlayerView playerView,
            FrameLayout videoRoot) {
        this.rootView = rootView;
        this.controller = controller;
        this.ivCover = ivCover;
        this.ivPlayBtn = ivPlayBtn;
        this.playerView = playerView;
        this.videoRoot = videoRoot;
    }

    public static FilePickerVideoPlayerBinding bind(View rootView) {
        FilePickerVideoControllerBinding controller;
        XImageView ivCover, ivPlayBtn;
        PlayerView playerView;
        int id = R.id.controller;
        // The controller is resolved first and handed to FilePickerVideoControllerBinding.bind
        // before the remaining lookups run. If the controller view itself is absent, id is still
        // R.id.controller and the exception names it.
        View controllerView = ViewBindings.findChildViewById(rootView, id);
        if (controllerView != null) {
            controller = FilePickerVideoControllerBinding.bind(controllerView);
            id = R.id.iv_cover;
            ivCover = (XImageView)ViewBindings.findChildViewById(rootView, id);
            if (ivCover != null) {
                id = R.id.iv_play_btn;
                ivPlayBtn = (XImageView)ViewBindings.findChildViewById(rootView, id);
                if (ivPlayBtn != null) {
                    id = R.id.playerView;
                    playerView = (PlayerView)ViewBindings.findChildViewById(rootView, id);
                    if (playerView != null) {
                        // videoRoot and rootView end up as the same FrameLayout. The cast happens
                        // only after all four children were found.
                        FrameLayout frameLayout1 = (FrameLayout)rootView;
                        return new FilePickerVideoPlayerBinding((FrameLayout)rootView, controller, ivCover, ivPlayBtn, playerView, frameLayout1);
                    }
                }
            }
        }
        // Reached when any of controller, iv_cover, iv_play_btn or playerView is missing. The
        // message shows the resource name of that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FilePickerVideoPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FilePickerVideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached with parent only supplying layout params; attachToParent true then
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.file_picker_video_player, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
