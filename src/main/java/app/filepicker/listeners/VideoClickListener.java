/*
 * Forwards a view click to the player's handleControlClick. The action code given at construction
 * picks one of two static helpers. Action 0 and every other value follow identical steps: both
 * null-check the view, then call the same player method.
 */
package app.filepicker.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.app.yuni.filepicker.video.FilePickerVideoPlayerView;

public final class VideoClickListener implements View.OnClickListener {
    public final FilePickerVideoPlayerView player;
    public final int action;

    public VideoClickListener(FilePickerVideoPlayerView player, int action) {
        this.action = action;
        this.player = player;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: onClick0(view, player); break;
            default: onClick1(view, player); break;
        }
    }

    private static void onClick0(View view, FilePickerVideoPlayerView player) {
        // This throws if the view is null, before the player is touched; the message text is a
        // label only.
        Intrinsics.checkNotNullExpressionValue(view, "getContext(...)");
        int i = FilePickerVideoPlayerView.defaultState;
        player.handleControlClick();
    }

    private static void onClick1(View view, FilePickerVideoPlayerView player) {
        Intrinsics.checkNotNullExpressionValue(view, "getContext(...)");
        int i = FilePickerVideoPlayerView.defaultState;
        player.handleControlClick();
    }
}
