/*
 * Holds the gallery detail binding together with the item and PAG path currently bound, which the
 * adapter and GalleryPlayRunnable compare to detect stale loads.
 */
package app.gallery.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.mirror.binding.GalleryDetailBinding;

import com.app.yuni.mirror.entity.GalleryDetailItem;

public final class GalleryPhotoHolder extends RecyclerView.ViewHolder {
    public final GalleryDetailBinding binding;
    public GalleryDetailItem item;
    /**
     * Empty means no PAG file has been requested for this holder.
     */
    public String path = "";

    public GalleryPhotoHolder(GalleryDetailBinding galleryDetailBinding) {
        super(galleryDetailBinding.getRoot());
        this.binding = galleryDetailBinding;
    }
}
