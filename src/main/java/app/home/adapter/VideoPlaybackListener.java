package app.home.adapter;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import app.home.data.HomeIdolFlashPageUiModel;
import callbacks.FlashCallback;
import app.util2.CommonUtils2;

import com.app.yuni.home.entity.HomeIdolFlashMediaType;

public final class VideoPlaybackListener implements Player.Listener {
    public final FlashItemViewHolder holder;
    public final FlashItemAdapter callback;

    public VideoPlaybackListener(FlashItemViewHolder holder, FlashItemAdapter callback) {
        this.holder = holder;
        this.callback = callback;
    }

    /**
     * Ignores every state except 3 and 4, and only for an active holder showing a VIDEO item.
     */
    @Override
    public final void onPlaybackStateChanged(int state) {
        FlashCallback flashCallback = this.callback.callback;
        FlashItemViewHolder holder = this.holder;
        HomeIdolFlashPageUiModel item = holder.item;
        boolean hasItem = item != null;
        if (hasItem && item.getMediaType() == HomeIdolFlashMediaType.VIDEO && holder.active) {
            if (state != 3) {
                if (state == 4) {
                    flashCallback.getClass();
                }
            } else {
                ExoPlayer player = holder.player;
                final Long valueOf = player != null ? Long.valueOf(player.getDuration()) : null;
                // Fall back to the item's own duration when the player reports none
                long j = valueOf != null && valueOf.longValue() > 0 ? valueOf.longValue() : CommonUtils2.getTimeout(item);
                // Stores the resolved duration before reporting it, so the holder and the callback
                // agree.
                holder.lastPosition = j;
                flashCallback.onFlashProgress(holder.position, j);
                ExoPlayer mediaPlayer2 = holder.player;
                if (mediaPlayer2 != null) {
                    // Runs only after the duration has been reported. It is skipped when the
                    // holder has no player.
                    mediaPlayer2.setPlayWhenReady(true);
                }
            }
        }
    }
}
