/*
 * Binds gallery detail items into holders that show either a static cover image or a PAG
 * animation. Each PAG item gets a play key, and the adapter-wide playedKeys set makes each
 * animation play only the first time its key is seen; on later binds it is paused and flushed
 * instead. PAG files load asynchronously. The holder's path field records which file was
 * requested, so GalleryPlayRunnable can drop a load whose holder has since been rebound or
 * recycled. loadCover and onViewRecycled reset that state, and clicks go through ClickListener
 * type 0 to clickHandler.
 */
package app.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.base.activity.MirrorUiActions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.mirror.binding.GalleryDetailBinding;
import app.ui.placeholder.ImageLoadFailedDrawable;

import com.app.yuni.mirror.R;
import com.app.yuni.mirror.entity.GalleryDetailItem;


import java.util.LinkedHashSet;

import org.libpag.PAGImageView;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter4.BaseQuickAdapter;

public final class GalleryPhotoAdapter extends BaseQuickAdapter {
    public final MirrorUiActions clickHandler;
    /**
     * When true, a PAG item's view gets the moment background color instead of a transparent one.
     */
    public boolean useBackground;
    /**
     * Play keys of animations that have already been played. Entries are added on first play, and
     * nothing shown removes them.
     */
    public final LinkedHashSet playedKeys;

    public GalleryPhotoAdapter(MirrorUiActions mirrorUiActions) {
        this.clickHandler = mirrorUiActions;
        this.playedKeys = new LinkedHashSet();
    }

    // Shows the static cover image instead of the PAG animation and resets the holder's playback state
    public static void loadCover(GalleryPhotoHolder galleryPhotoHolder, String string) {
        // A null URL is treated as empty, and surrounding whitespace is trimmed before the blank
        // check.
        String string2 = kotlin.text.StringsKt.trim(string == null ? "" : string).toString();
        GalleryDetailBinding binding = galleryPhotoHolder.binding;
        binding.pagGalleryPhoto.pause();
        binding.pagGalleryPhoto.setBackgroundColor(0);
        // Clearing item and path makes any PAG load still in flight for this holder fail
        // GalleryPlayRunnable's path check, so it cannot replace the cover.
        galleryPhotoHolder.item = null;
        galleryPhotoHolder.path = "";
        // 0 is View.VISIBLE and 8 is View.GONE: the image view is shown and the PAG view is
        // hidden.
        binding.ivGalleryPhoto.setVisibility(0);
        binding.pagGalleryPhoto.setVisibility(8);
        binding.ivGalleryPhoto.setBackgroundColor(0);
        if (!kotlin.text.StringsKt.isBlank(string2)) {
            Context context = binding.getRoot().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            AppCompatImageView appCompatImageView = binding.ivGalleryPhoto;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "ivGalleryPhoto");
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context);
            Intrinsics.checkNotNullExpressionValue(requestManager, "with(...)");
            com.bumptech.glide.RequestBuilder request = requestManager.load(string2);
            Context context2 = appCompatImageView.getContext();
            // If the load fails, an ImageLoadFailedDrawable is shown, and a successful image fades
            // in.
            request.error(requestManager.load(new ImageLoadFailedDrawable(context2))).transition(DrawableTransitionOptions.withCrossFade()).into(appCompatImageView);
        } else {
            // A blank URL clears the image, so a recycled view does not keep the previous item's
            // picture.
            binding.ivGalleryPhoto.setImageDrawable(null);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, Object obj) {
        String playKey;
        GalleryPhotoHolder holder = (GalleryPhotoHolder) viewHolder;
        GalleryDetailItem item = (GalleryDetailItem) obj;
        Intrinsics.checkNotNullParameter(holder, "holder");
        GalleryDetailBinding binding = holder.binding;
        // A null item binds nothing and leaves the holder's old views and click listener in place.
        if (item != null) {
            holder.item = item;
            if (GalleryItems.isPag(item)) {
                String path = GalleryItems.mediaUrl(item);

                // The play key uses the first available identifier: a bizId of 42 gives "biz:42";
                // with no bizId but a media URL it is "url:" plus that URL; then "cover:" plus the
                // cover URL; and last "type:" plus the trimmed type code.
                if (item.getBizId() > 0L) {
                    playKey = "biz:" + item.getBizId();
                } else if (!kotlin.text.StringsKt.isBlank(GalleryItems.mediaUrl(item))) {
                    playKey = "url:" + GalleryItems.mediaUrl(item);
                } else if (!kotlin.text.StringsKt.isBlank(GalleryItems.coverUrl(item))) {
                    playKey = "cover:" + GalleryItems.coverUrl(item);
                } else {
                    String typeCode = item.getTypeCode();
                    playKey = "type:" + kotlin.text.StringsKt.trim(typeCode == null ? "" : typeCode).toString();
                }

                LinkedHashSet linkedHashSet = this.playedKeys;
                boolean containsKey = linkedHashSet.contains(playKey);

                if (kotlin.text.StringsKt.isBlank(path)) {
                    // A PAG item with no media URL falls back to its cover image.
                    loadCover(holder, GalleryItems.coverUrl(item));
                } else {
                    PAGImageView pAGImageView = binding.pagGalleryPhoto;
                    Intrinsics.checkNotNullExpressionValue(pAGImageView, "pagGalleryPhoto");
                    binding.ivGalleryPhoto.setVisibility(8);
                    pAGImageView.setVisibility(0);
                    // isPag is already true in this branch, so the color depends only on
                    // useBackground.
                    pAGImageView.setBackgroundColor((this.useBackground && GalleryItems.isPag(item)) ? ContextCompat.getColor(binding.getRoot().getContext(), R.color.mirror_moment_pag_background) : 0);
                    // The animation plays once per play() call, not in a loop.
                    pAGImageView.setRepeatCount(1);
                    if (pAGImageView.scaleMode() != 2) {
                        pAGImageView.setScaleMode(2);
                    }

                    // The same file is already loaded in this holder, so no reload is needed: it
                    // plays if its key is new, and otherwise it is paused and flushed to redraw
                    // the current frame without replaying.
                    if (Intrinsics.areEqual(holder.path, path)) {
                        if (!containsKey) {
                            linkedHashSet.add(playKey);
                            pAGImageView.play();
                        } else {
                            pAGImageView.pause();
                            pAGImageView.flush();
                        }
                    } else {
                        // The path is stored before the async load starts, so the load callback
                        // can tell whether this holder still wants this file.
                        holder.path = path;
                        // Pausing stops the previous item's animation while the new file loads.
                        pAGImageView.pause();
                        pAGImageView.setPathAsync(path, new GalleryLoadTask(pAGImageView, holder, path, this, item, playKey));
                    }
                }
            } else {
                // For a non-PAG item the media URL is shown as an image, with the cover URL used
                // when the media URL is blank.
                String path = GalleryItems.mediaUrl(item);

                if (kotlin.text.StringsKt.isBlank(path)) {
                    path = GalleryItems.coverUrl(item);
                }

                loadCover(holder, path);
            }

            View root = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            root.setOnClickListener(new ClickListener(holder, this, item, 0));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i2) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        GalleryDetailBinding inflate = GalleryDetailBinding.inflate(from, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new GalleryPhotoHolder(inflate);
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        PAGImageView pAGImageView;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        GalleryPhotoHolder galleryPhotoHolder = viewHolder instanceof GalleryPhotoHolder ? (GalleryPhotoHolder) viewHolder : null;
        if (galleryPhotoHolder != null) {
            GalleryDetailBinding galleryDetailBinding = galleryPhotoHolder.binding;
            if (galleryDetailBinding != null && (pAGImageView = galleryDetailBinding.pagGalleryPhoto) != null) {
                pAGImageView.pause();
            }
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        // Clearing item and path on recycle stops a pending GalleryPlayRunnable from playing into
        // a holder that has been reused.
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        GalleryPhotoHolder galleryPhotoHolder = viewHolder instanceof GalleryPhotoHolder ? (GalleryPhotoHolder) viewHolder : null;
        if (galleryPhotoHolder != null) {
            GalleryDetailBinding binding = galleryPhotoHolder.binding;
            binding.pagGalleryPhoto.pause();
            binding.pagGalleryPhoto.setBackgroundColor(0);
            galleryPhotoHolder.item = null;
            galleryPhotoHolder.path = "";
        }
        super.onViewRecycled(viewHolder);
    }
}
