/*
 * Binds the video preview controller layout: a LinearLayout root holding two TextViews, two
 * ImageViews and a SeekBar, each required. The inflate overloads inflate that layout and pass the
 * view to bind. bind resolves the five children in a fixed order and throws a NullPointerException
 * naming the first absent one. getRoot returns the root typed as LinearLayout.
 */
package app.filepicker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.filepicker.R;

/**
 * View binding for the file picker video preview controller layout.
 */
@SuppressWarnings("all")
public final class FilePickerVideoControllerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView exoDuration;

    /**
     * exoPlay and exoPlayPause are separate ImageViews with separate IDs, and bind requires both
     * to exist in the layout.
     */
    @NonNull
    public final ImageView exoPlay;

    @NonNull
    public final ImageView exoPlayPause;

    @NonNull
    public final TextView exoPosition;

    /**
     * Typed as the framework SeekBar, so the layout must declare a SeekBar or a subclass under
     * exo_progress, or bind throws ClassCastException.
     */
    @NonNull
    public final SeekBar exoProgress;

    private FilePickerVideoControllerBinding(@NonNull LinearLayout rootView, @NonNull TextView exoDuration,
            @NonNull ImageView exoPlay, @NonNull ImageView exoPlayPause, @NonNull TextView exoPosition,
            @NonNull SeekBar exoProgress) {
        this.rootView = rootView;
        this.exoDuration = exoDuration;
        this.exoPlay = exoPlay;
        this.exoPlayPause = exoPlayPause;
        this.exoPosition = exoPosition;
        this.exoProgress = exoProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilePickerVideoControllerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root stays detached and gets no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilePickerVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching the view; the addView below does that instead
        // and dereferences parent, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.filepicker_video_preview_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilePickerVideoControllerBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves it on the missing view; if exo_play
        // is absent, exo_play_pause and the later IDs are never checked.
        missingId: {
            id = R.id.exo_duration;
            TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
            if (exoDuration == null) {
                break missingId;
            }

            id = R.id.exo_play;
            ImageView exoPlay = ViewBindings.findChildViewById(rootView, id);
            if (exoPlay == null) {
                break missingId;
            }

            id = R.id.exo_play_pause;
            ImageView exoPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (exoPlayPause == null) {
                break missingId;
            }

            id = R.id.exo_position;
            TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
            if (exoPosition == null) {
                break missingId;
            }

            id = R.id.exo_progress;
            SeekBar exoProgress = ViewBindings.findChildViewById(rootView, id);
            if (exoProgress == null) {
                break missingId;
            }

            return new FilePickerVideoControllerBinding((LinearLayout) rootView, exoDuration, exoPlay, exoPlayPause,
                exoPosition, exoProgress);
        }
        // getResourceName gives the package:type/entry name, so a missing exo_progress yields a
        // message ending in :id/exo_progress.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
