/*
 * Connects the controller's seek bar to the player. While the thumb is dragged, the position label
 * follows the bar and the periodic progress updates are paused. On release, the bar's progress
 * becomes the new playback position, and the player is started at that point if no media player
 * exists yet.
 */
package app.filepicker.listeners;

import android.widget.SeekBar;

import androidx.media3.common.Player;

import app.filepicker.binding.FilePickerVideoPlayerBinding;

import com.app.yuni.filepicker.video.FilePickerVideoPlayerView;

public final class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final FilePickerVideoPlayerView player;

    public VideoSeekBarListener(FilePickerVideoPlayerView player) {
        this.player = player;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        player.binding.controller.exoPosition.setText(FilePickerVideoPlayerView.formatTime(progress));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Stops progressUpdater so it cannot move the bar back while the user is dragging it.
        player.progressHandler.removeCallbacks(player.progressUpdater);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        FilePickerVideoPlayerBinding filePickerVideoPlayerBinding = player.binding;
        Player player2 = player.mediaPlayer;
        // With no player yet, the chosen progress is passed to startPlayer as its start point
        // instead of seeking, and updates are not reposted here.
        if (player2 == null) {
            player.startPlayer(player.source, filePickerVideoPlayerBinding.controller.exoProgress.getProgress());
            return;
        }
        player2.seekTo(filePickerVideoPlayerBinding.controller.exoProgress.getProgress());
        // Restarts the updates that were removed in onStartTrackingTouch.
        player.progressHandler.post(player.progressUpdater);
    }
}
