/*
 * Drives playback for one flash page. updatePlayback derives active from the selected flag and
 * adapter.active, then acts by media type. For an image it pauses any media and restarts the
 * activity's progress. For a video it creates an ExoPlayer lazily, reloads only when the URL
 * changed and reports the duration once ready. For PAG it attaches a listener once, then resumes a
 * loaded file or loads it asynchronously. FlashItemAdapter.onViewRecycled resets player,
 * currentUrl, lastPosition and listenerAttached.
 */
package app.home.adapter;

import android.content.Context;
import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

import app.home.binding.HomeIdolFlashActivityBinding;
import app.home.binding.IdolFlashPageBinding;
import app.home.data.HomeIdolFlashPageUiModel;
import app.util2.CommonUtils2;

import callbacks.FlashCallback;

import com.app.yuni.home.activity.IdolFlashActivity;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import org.libpag.PAGImageView;

public final class FlashItemViewHolder extends RecyclerView.ViewHolder {
    public final FlashItemAdapter adapter;
    public final IdolFlashPageBinding binding;
    public ExoPlayer player;
    public HomeIdolFlashPageUiModel item;
    public int position = -1;
    public boolean active;
    /**
     * Last PAG path requested for this holder; updatePlayback compares it with the item URL to
     * choose between resuming and reloading.
     */
    public String currentUrl = "";
    /**
     * Last progress value reported to the callback; 0 means none, which makes the PAG branch
     * reload instead of resume.
     */
    public long lastPosition;
    /**
     * Guards against adding pagListener to the PAG view more than once.
     */
    public boolean listenerAttached;

    public final VideoPlaybackListener playerListener;
    public final PagAnimationListener pagListener;

    public FlashItemViewHolder(FlashItemAdapter adapter, IdolFlashPageBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
        this.playerListener = new VideoPlaybackListener(this, adapter);
        this.pagListener = new PagAnimationListener(this, adapter);
    }

    public void updatePlayback(boolean selected) {
        FlashCallback callback = adapter.callback;
        // For example, selected true with adapter.active false gives an inactive holder. The flag
        // is stored even when no item is bound.
        this.active = selected && adapter.active;
        HomeIdolFlashPageUiModel model = this.item;
        // A holder with no item, before its first bind or after recycling, does nothing further.
        if (model == null) return;

        switch (model.getMediaType()) {
            case IMAGE:
                pausePlayback();
                if (this.active) {
                    // Progress restarts only when this holder's position is the pager's current
                    // item.
                    IdolFlashActivity activity = (IdolFlashActivity) callback.owner;
                    if (this.position == ((HomeIdolFlashActivityBinding) activity.getBinding()).viewPager.getCurrentItem())
                        IdolFlashActivity.restartProgress(activity, 3000L);
                }
                break;

            case VIDEO:
                if (!this.active) {
                    ExoPlayer mediaPlayer = this.player;
                    // An inactive video is paused and rewound to the start, so it plays from the
                    // beginning when selected again.
                    if (mediaPlayer != null) mediaPlayer.pause();
                    ExoPlayer mediaPlayer2 = this.player;
                    if (mediaPlayer2 != null) mediaPlayer2.seekTo(0L);
                    break;
                }

                Context context = this.binding.getRoot().getContext();
                ExoPlayer p = this.player;
                if (p == null) {
                    p = new ExoPlayer.Builder(context).build();
                    // Repeat mode 0 is Player.REPEAT_MODE_OFF, so the video plays once.
                    // playWhenReady stays false until the media item has been checked below.
                    p.setRepeatMode(0);
                    p.setPlayWhenReady(false);
                    p.addListener(playerListener);
                    this.binding.playerFlashVideo.setPlayer(p);
                    this.player = p;
                } else {
                    binding.playerFlashVideo.setPlayer(p);
                }

                // The URI of the player's current media item is compared with the item URL. An
                // empty timeline leaves currentUrl null, which compares as "", so a new media item
                // is set and prepared. A matching URL keeps the prepared media.
                Timeline timeline = p.getCurrentTimeline();
                String currentUrl = null;

                if (!timeline.isEmpty()) {
                    MediaItem currentItem = timeline.getWindow(p.getCurrentMediaItemIndex(), new Timeline.Window(), 0L).mediaItem;
                    if (currentItem != null && currentItem.localConfiguration != null && currentItem.localConfiguration.uri != null)
                        currentUrl = currentItem.localConfiguration.uri.toString();
                }

                if (!(currentUrl == null ? "" : currentUrl).equals(this.item.getMediaUrl())) {
                    p.setMediaItem(MediaItem.fromUri(Uri.parse(this.item.getMediaUrl())));
                    p.prepare();
                }

                // State 3 is Player.STATE_READY, where the duration is known. A non-positive
                // duration, such as C.TIME_UNSET, falls back to CommonUtils2.getTimeout(item)
                // before being stored and reported. When the player is not ready, it only starts
                // playing and reports nothing here.
                if (p.getPlaybackState() == 3) {
                    Long pos = p.getDuration();
                    if (pos <= 0) pos = null;
                    this.lastPosition = pos != null ? pos : CommonUtils2.getTimeout(this.item);
                    callback.onFlashProgress(this.position, this.lastPosition);
                    p.setPlayWhenReady(true);
                } else {
                    p.setPlayWhenReady(true);
                }
                break;

            case PAG:
                PAGImageView pagView = this.binding.pagFlashView;
                pagView.setRepeatCount(1);

                int scaleMode = pagView.scaleMode();
                if (scaleMode != 2) {
                    pagView.setScaleMode(2);
                }

                // 监听增加
                if (!this.listenerAttached) {
                    pagView.addListener(pagListener);
                    this.listenerAttached = true;
                }

                // An inactive PAG page is only paused; its loaded file and currentUrl are kept.
                if (!this.active) {
                    pagView.pause(); // 暂停
                } else {
                    // With a blank URL nothing is loaded; only the timeout is reported, so the
                    // page's progress still runs.
                    if (kotlin.text.StringsKt.isBlank(this.item.getMediaUrl())) {
                        callback.onFlashProgress(this.position, CommonUtils2.getTimeout(this.item));
                    } else {
                        // Resuming needs both the same path as last requested and a positive
                        // lastPosition. The stored value is reported again instead of reloading
                        // the file.
                        if (Objects.equals(this.currentUrl, this.item.getMediaUrl()) && lastPosition > 0) {
                            callback.onFlashProgress(position, lastPosition);
                            pagView.play();
                        } else {
                            // Otherwise the view is paused and the file is loaded asynchronously.
                            // FlashPagLoadListener gets the view, this holder and the item as it was when
                            // the load was requested.
                            this.currentUrl = this.item.getMediaUrl();
                            pagView.pause();
                            pagView.setPathAsync(this.item.getMediaUrl(), new FlashPagLoadListener(pagView, this, item));
                        }
                    }
                }
                break;

            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Pauses both the player, if one exists, and the PAG view, whatever the media type; nothing is
     * rewound or released.
     */
    public void pausePlayback() {
        ExoPlayer p = this.player;
        if (p != null) p.pause();
        this.binding.pagFlashView.pause();
    }
}
