/*
 * Pages through flash items, each an image, a video or a PAG animation, with one
 * FlashItemViewHolder per page. selectedPosition marks the page that should play, and active gates
 * playback for every page. Full binds and "active_state" partial updates both end in
 * updatePlayback, which decides whether to play or pause. A recycled holder releases its player
 * and PAG listener, and a detached holder is only paused.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.media3.exoplayer.ExoPlayer;
import app.home.binding.IdolFlashPageBinding;
import app.home.data.HomeIdolFlashPageUiModel;

import callbacks.FlashCallback;

import com.app.yuni.home.entity.HomeIdolFlashMediaType;

import app.ui.placeholder.ImageLoadFailedDrawable;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class FlashItemAdapter extends RecyclerView.Adapter<FlashItemViewHolder> {

    public final List<HomeIdolFlashPageUiModel> items;
    public final FlashCallback callback;
    /**
     * Global playback switch. updatePlayback ANDs it with the holder's selected flag, so with this
     * false no page plays even at selectedPosition.
     */
    public boolean active = true;
    /**
     * -1 means no page is selected, so no holder becomes active until this is set.
     */
    public int selectedPosition = -1;

    public FlashItemAdapter(List<HomeIdolFlashPageUiModel> items, FlashCallback callback) {
        this.items = items;
        this.callback = callback;
    }

    @NonNull
    @Override
    public FlashItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        IdolFlashPageBinding inflate = IdolFlashPageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FlashItemViewHolder(this, inflate);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FlashItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        // "active_state" only re-evaluates play or pause without rebinding the media. Other
        // payloads go to the superclass, which calls the full bind below.
        if (payloads.contains("active_state")) {
            boolean isTarget = (position == selectedPosition);
            holder.updatePlayback(isTarget);
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FlashItemViewHolder holder, int position) {
        HomeIdolFlashPageUiModel item = items.get(position);
        boolean isCurrent = (position == selectedPosition);

        holder.item = item;
        holder.position = position;
        // Resets the progress value so the PAG branch of updatePlayback cannot resume with a value
        // left over from an earlier item.
        holder.lastPosition = 0L;
        IdolFlashPageBinding binding = holder.binding;
        // All three media views are hidden first, because a reused holder may still show a view
        // for another media type.
        binding.ivFlashImage.setVisibility(View.GONE);
        binding.playerFlashVideo.setVisibility(View.GONE);
        binding.pagFlashView.setVisibility(View.GONE);
        HomeIdolFlashMediaType type = item.getMediaType();
        switch (type) {
            case IMAGE:
                binding.ivFlashImage.setVisibility(View.VISIBLE);
                Context context = binding.getRoot().getContext();
                String url = item.getMediaUrl();
                AppCompatImageView ivFlashImage = binding.ivFlashImage;
                com.bumptech.glide.RequestManager glide = com.bumptech.glide.Glide.with(context);
                // A null image URL is passed to Glide as an empty string.
                com.bumptech.glide.RequestBuilder request = glide.load(url == null ? "" : url);
                Context imageContext = ivFlashImage.getContext();
                request.error(glide.load(new ImageLoadFailedDrawable(imageContext)))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(ivFlashImage);
                break;
            case VIDEO:
                binding.playerFlashVideo.setVisibility(View.VISIBLE);
                break;
            case PAG:
                binding.pagFlashView.setVisibility(View.VISIBLE);
                break;
            default:
                // Any media type value other than the three handled cases throws.
                throw new NoWhenBranchMatchedException();
        }
        holder.updatePlayback(isCurrent);
    }

    @Override
    public void onViewRecycled(@NonNull FlashItemViewHolder holder) {
        IdolFlashPageBinding binding = holder.binding;
        // Playback is paused before teardown. The listener is removed before the player is
        // released, and the view drops its player, so the next VIDEO activation builds a new
        // player because holder.player is null.
        holder.pausePlayback();
        ExoPlayer player = holder.player;
        if (player != null) {
            player.removeListener(holder.playerListener);
            player.release();
            holder.player = null;
            binding.playerFlashVideo.setPlayer(null);
        }
        // The PAG listener is detached and the flag cleared, so updatePlayback attaches it again
        // on the next PAG bind.
        if (holder.listenerAttached) {
            binding.pagFlashView.removeListener(holder.pagListener);
            holder.listenerAttached = false;
        }
        binding.pagFlashView.pause();
        holder.item = null;
        holder.position = -1;
        // Clearing currentUrl and lastPosition forces the PAG branch to reload the file instead of
        // resuming it.
        holder.currentUrl = "";
        holder.lastPosition = 0L;
        super.onViewRecycled(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull FlashItemViewHolder holder) {
        // Detach only pauses and keeps the player, so a page that scrolls back in can resume
        // without a rebuild.
        holder.pausePlayback();
        super.onViewDetachedFromWindow(holder);
    }
}
