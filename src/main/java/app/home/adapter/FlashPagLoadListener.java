package app.home.adapter;

import app.home.data.HomeIdolFlashPageUiModel;
import app.util2.CommonUtils2;

import org.libpag.PAGFile;
import org.libpag.PAGImageView;

import java.util.Objects;

/**
 * A flash page's PAG load (in place of the build's merged BoundCallback and the runnable it
 * posted): back on the view's thread, a result for a page that has moved on to another item or
 * URL is dropped. Otherwise the page's length (the item's own duration; the stand-in PAG file
 * has none) is reported to the progress callback and, while the page is active, the animation
 * plays.
 */
public final class FlashPagLoadListener implements PAGFile.LoadListener {
    public final PAGImageView view;
    public final FlashItemViewHolder holder;
    public final HomeIdolFlashPageUiModel item;

    public FlashPagLoadListener(PAGImageView view, FlashItemViewHolder holder, HomeIdolFlashPageUiModel item) {
        this.view = view;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onLoad(PAGFile pag) {
        view.post(() -> {
            if (holder.item != item || !Objects.equals(holder.currentUrl, item.getMediaUrl())) {
                return;
            }
            holder.lastPosition = CommonUtils2.getTimeout(item);
            if (holder.active) {
                holder.adapter.callback.onFlashProgress(holder.position, holder.lastPosition);
                if (pag != null) {
                    view.play();
                }
            }
        });
    }
}
