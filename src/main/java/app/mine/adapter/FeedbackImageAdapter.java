/*
 * Shows the images picked for a feedback form plus an add tile. The list holds FeedbackItem values
 * that are either ImageItem or the AddImageItem singleton. getItemViewType maps these to types 0
 * and 1, and onCreateViewHolder inflates a selected-image holder or a placeholder holder to match.
 * onBindViewHolder routes taps to three caller-supplied callbacks: add, preview and remove. Images
 * load through Glide from the entity's URI, or from a file path when it has no URI.
 */
package app.mine.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.mine.binding.FeedbackAddImageItemBinding;
import app.mine.binding.ItemFeedbackSelectedImageBinding;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.app.yuni.filepicker.entity.MediaEntity;
import com.app.yuni.mine.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.ui.placeholder.ImageLoadFailedDrawable;

import java.io.File;
import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * 反馈图片适配器
 */
public final class FeedbackImageAdapter extends BaseQuickAdapter {
    public FeedbackImageAdapter(Function0 onAddClick, Function1 onPreviewClick, Function1 onRemoveClick) {
        // Fixed at 9 and exposed as a field. No method in this class compares the list length
        // against it.
        this.maxCount = 9;
        this.onAddClick = onAddClick;
        this.onPreviewClick = onPreviewClick;
        this.onRemoveClick = onRemoveClick;
    }

    public final int maxCount;

    /**
     * Invoked with no arguments when the add tile is tapped.
     */
    public final Function0 onAddClick;

    /**
     * Invoked with the tapped image's MediaEntity when ImageClickListener gets action 0.
     */
    public final Function1 onPreviewClick;

    /**
     * Invoked with the MediaEntity whose remove icon was tapped, when ImageClickListener gets any
     * action other than 0.
     */
    public final Function1 onRemoveClick;

    @Override
    public final int getItemViewType(final int position, final List list) {
        // The cast assumes every list entry is a FeedbackItem.
        final FeedbackItem it = (FeedbackItem) list.get(position);
        if (it instanceof ImageItem) {
            return 0;
        } else if (Objects.equals(it, AddImageItem.INSTANCE)) {
            return 1;
        } else {
            // Any other FeedbackItem implementation throws here rather than being drawn with the
            // wrong layout.
            throw new NoWhenBranchMatchedException();
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final Context context, @NonNull final ViewGroup parent, final int viewType) {
        // Every view type except 1 gets the image layout, so type 0 and any unexpected value share
        // it.
        if (viewType != 1) {
            ItemFeedbackSelectedImageBinding binding = ItemFeedbackSelectedImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FeedbackImageViewHolder(binding);
        } else {
            FeedbackAddImageItemBinding binding = FeedbackAddImageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            final FrameLayout itemView = binding.getRoot();
            return new PlaceholderViewHolder(itemView);
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position, @Nullable final Object data) {
        // This cast holds because onCreateViewHolder returns only BaseViewHolder subclasses.
        final @NonNull BaseViewHolder bvh = (BaseViewHolder)holder;
        final FeedbackItem it = (FeedbackItem)data;

        // A null item returns early and leaves the row as it was last bound.
        if (it == null) return;
        if (bvh instanceof PlaceholderViewHolder) {
            final View itemView = bvh.itemView;
            // Each rebind replaces the listener, so the tile holds only one listener at a time.
            itemView.setOnClickListener(v -> onAddClick.invoke());
            return;
        } else if (bvh instanceof FeedbackImageViewHolder) {
            // An image holder paired with a non-image item is left untouched.
            if (it instanceof ImageItem) {
                final MediaEntity entity = ((ImageItem)it).mediaEntity;
                final @NonNull ItemFeedbackSelectedImageBinding binding = ((FeedbackImageViewHolder)bvh).binding;
                final Context context = bvh.itemView.getContext();
                // When the entity has no URI, a non-blank file path is turned into a file URI. A
                // null or blank path leaves uri null and falls through to the placeholder branch.
                Uri uri = entity.getUri();
                if (uri == null) {
                    final String path = entity.getPath();
                    uri = (path != null && !StringsKt.isBlank(path)) ? Uri.fromFile(new File(path)) : null;
                }

                if (uri != null) {
                    final AppCompatImageView ivFeedbackImage = binding.ivFeedbackImage;
                    final RequestManager requestManager = Glide.with(context);
                    // If Glide cannot load the URI, the error request shows an
                    // ImageLoadFailedDrawable instead. The cross-fade applies to whichever
                    // drawable arrives.
                    requestManager.load(uri).error(requestManager.load(new ImageLoadFailedDrawable(ivFeedbackImage.getContext()))).transition(DrawableTransitionOptions.withCrossFade()).into(ivFeedbackImage);
                } else {
                    // With no usable source, a bundled drawable resource goes through the same
                    // Glide chain, so the error fallback and cross-fade work the same way.
                    final Integer feedbackUploadErrorPlaceHolder = R.drawable.mine_ic_side_photo;
                    final AppCompatImageView ivFeedbackImage = binding.ivFeedbackImage;
                    final RequestManager requestManager = Glide.with(context);
                    requestManager.load(feedbackUploadErrorPlaceHolder).error(requestManager.load(new ImageLoadFailedDrawable(ivFeedbackImage.getContext()))).transition(DrawableTransitionOptions.withCrossFade()).into(ivFeedbackImage);
                }

                final AppCompatImageView ivFeedbackImage = binding.ivFeedbackImage;
                // The third argument selects the action in ImageClickListener: 0 previews the
                // image and any other value removes it.
                ivFeedbackImage.setOnClickListener(new ImageClickListener(this, entity, 0));
                final View ivRemove = binding.ivRemove;
                ivRemove.setOnClickListener(new ImageClickListener(this, entity, 1));
                return;
            }
        }
    }
}
