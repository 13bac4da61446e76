/*
 * Shows mirror photos as cover image, title and tag rows, with an optional "more" footer after
 * them. The item count and the view type both depend on showFooter: the footer takes the last
 * position and view type 1, and photos use view type 0. onCreateViewHolder picks the holder class
 * from the view type, and onBindViewHolder branches on that class. A photo click goes through
 * ClickListener type 2 to clickHandler, and a footer click calls actionListener.
 */
package app.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.activity.MirrorUiActions;
import app.ui.placeholder.ImageLoadFailedDrawable;
import app.mirror.binding.PhotoItemBinding;
import app.mirror.binding.PhotoMoreBinding;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.app.yuni.message.activity.DeferredAction;
import com.app.yuni.mirror.entity.MirrorPhoto;
import com.calvilia.xwidget.roundview.XRoundImageView;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter4.BaseQuickAdapter;

public final class PhotoAdapter extends BaseQuickAdapter {

    /**
     * Receives the clicked photo and its adapter position through ClickListener.
     */
    public final MirrorUiActions clickHandler;
    /**
     * Called with no arguments when the footer is clicked.
     */
    public final DeferredAction actionListener;
    /**
     * Adds the footer row; it is only shown when there is at least one photo.
     */
    public boolean showFooter;

    public PhotoAdapter(String str, MirrorUiActions mirrorUiActions, DeferredAction iMirrorPhotoAction) {
        super();

        Intrinsics.checkNotNullParameter(str, "name");
        this.clickHandler = mirrorUiActions;
        this.actionListener = iMirrorPhotoAction;
    }

    // One extra footer item when showFooter is set and the list is not empty
    @Override
    public final int getItemCount(List list) {
        Intrinsics.checkNotNullParameter(list, "items");
        // Example: 5 photos with showFooter set give 6 items; an empty list gives 0 even with the
        // footer on.
        return list.isEmpty() ? 0 : (this.showFooter ? 1 : 0) + list.size();
    }

    @Override
    public final int getItemViewType(int i2, List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // With 5 photos and the footer on, getItemCount() is 6, so position 5 has view type 1 and
        // positions 0 to 4 have type 0.
        return (this.showFooter && i2 == getItemCount() - 1) ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i2, Object obj) {
        MirrorPhoto photo = (MirrorPhoto) obj;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        if (viewHolder instanceof PhotoHolder) {
            // A null photo binds nothing and leaves the holder unchanged.
            if (photo != null) {
                PhotoItemBinding binding = ((PhotoHolder) viewHolder).binding;
                {
                    Context context = binding.getRoot().getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    String coverUrl = photo.getCoverUrl();
                    // A null cover URL is passed to Glide as an empty string, so the error
                    // drawable can be shown.
                    if (coverUrl == null) coverUrl = "";
                    XRoundImageView xRoundImageView = binding.ivPhoto;
                    Intrinsics.checkNotNullExpressionValue(xRoundImageView, "ivPhoto");
                    com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context);
                    Intrinsics.checkNotNullExpressionValue(requestManager, "with(...)");
                    com.bumptech.glide.RequestBuilder request = requestManager.load(coverUrl);
                    Context context2 = xRoundImageView.getContext();
                    request.error(requestManager.load(new ImageLoadFailedDrawable(context2))).transition(DrawableTransitionOptions.withCrossFade()).into(xRoundImageView);
                    binding.tvTitle.setText(photo.getContent());
                    binding.tvTag.setText(photo.getFootnote());
                    View root = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    root.setOnClickListener(new ClickListener((PhotoHolder) viewHolder, this, photo, 2));
                    return;
                }

            }
        } else if (viewHolder instanceof FooterHolder) {
            View root = ((FooterHolder) viewHolder).binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            root.setOnClickListener(v -> this.actionListener.invoke());
            return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i2) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // View type 1 is the footer, matching getItemViewType; any other type inflates a photo
        // row.
        if (i2 == 1) {
            LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
            PhotoMoreBinding inflate = PhotoMoreBinding.inflate(from, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
            return new FooterHolder(inflate);
        }
        LayoutInflater from2 = LayoutInflater.from(viewGroup.getContext());
        PhotoItemBinding inflate2 = PhotoItemBinding.inflate(from2, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate2, "inflate(...)");
        return new PhotoHolder(inflate2);
    }
}
