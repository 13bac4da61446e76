package app.home.adapter;

import app.home.data.HomeIdolFlashPageUiModel;

import com.app.yuni.home.entity.HomeIdolFlashMediaType;

import org.libpag.PAGImageView;

/**
 * Reacts only to animation end. Every other event is ignored.
 */
public final class PagAnimationListener implements PAGImageView.PAGImageViewListener {

    public final FlashItemViewHolder holder;
    public final FlashItemAdapter callback;

    public PagAnimationListener(FlashItemViewHolder holder, FlashItemAdapter callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void onAnimationCancel(PAGImageView view) {
    }

    @Override
    public final void onAnimationEnd(PAGImageView view) {
        FlashItemViewHolder holder = this.holder;

        HomeIdolFlashPageUiModel item = holder.item;
        // Ends from a holder that is no longer active, or from a non-PAG item, are ignored.
        if (holder.active && item != null && item.getMediaType() == HomeIdolFlashMediaType.PAG) {
            // Null check on the flash callback
            callback.callback.getClass();
        }
    }

    @Override
    public final void onAnimationRepeat(PAGImageView view) {
    }

    @Override
    public final void onAnimationStart(PAGImageView view) {
    }

    @Override
    public final void onAnimationUpdate(PAGImageView view) {
    }
}
