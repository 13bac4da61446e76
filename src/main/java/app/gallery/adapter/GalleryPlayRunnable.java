/*
 * Runs on the UI thread after a PAG file has loaded, and acts only when the holder's path still
 * equals the loaded path.
 */
package app.gallery.adapter;

import com.app.yuni.mirror.entity.GalleryDetailItem;

import java.util.LinkedHashSet;

import org.libpag.PAGFile;
import org.libpag.PAGImageView;
import kotlin.jvm.internal.Intrinsics;

// Plays a loaded PAG file once if the holder still shows the same path, otherwise falls back to the cover
public final class GalleryPlayRunnable implements Runnable {
    public final GalleryPhotoHolder holder;
    public final String path;
    public final PAGFile file;
    public final GalleryPhotoAdapter adapter;
    public final GalleryDetailItem item;
    public final String playKey;
    public final PAGImageView view;

    public GalleryPlayRunnable(GalleryPhotoHolder holder, String path, PAGFile file, GalleryPhotoAdapter adapter,
            GalleryDetailItem item, String playKey, PAGImageView view) {
        this.holder = holder;
        this.path = path;
        this.file = file;
        this.adapter = adapter;
        this.item = item;
        this.playKey = playKey;
        this.view = view;
    }

    @Override
    public final void run() {
        LinkedHashSet linkedHashSet = adapter.playedKeys;
        GalleryPhotoHolder holder = this.holder;
        // A different path means the holder was rebound or recycled during the load, so the result
        // is dropped.
        if (Intrinsics.areEqual(holder.path, path)) {
            GalleryDetailItem galleryDetailItem = holder.item;
            // The holder's item is cleared by loadCover and on recycle; when it is null or not a
            // PAG item, nothing is played.
            if (galleryDetailItem == null || !GalleryItems.isPag(galleryDetailItem)) {
                return;
            }
            // A null file means the load failed, so the item's cover is shown instead.
            if (file == null) {
                String t = GalleryItems.coverUrl(item);
                GalleryPhotoAdapter.loadCover(holder, t);
                return;
            }
            String key = this.playKey;
            boolean contains = linkedHashSet.contains(key);
            PAGImageView pAGImageView = this.view;
            // A key seen before is paused and flushed to show a still frame; a new key is recorded
            // before playing, so later binds do not replay it.
            if (contains) {
                pAGImageView.pause();
                pAGImageView.flush();
            } else {
                linkedHashSet.add(key);
                pAGImageView.play();
            }
        }
    }
}
