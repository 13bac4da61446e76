/*
 * Shows GalleryFriendItem entries as a cover image with the idol's name below it.
 * onCreateViewHolder inflates a PictorialBookBinding into a PhotoViewHolder. onBindViewHolder
 * loads the album cover through Glide with a cross-fade and an ImageLoadFailedDrawable fallback,
 * then sets the title and a click listener built from the holder, this adapter and the item.
 * Nothing is bound when the item is null.
 */
package app.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.activity.MirrorLambdaFunction;
import com.chad.library.adapter4.BaseQuickAdapter;
import app.idol.model.GalleryFriendItem;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.mirror.binding.PictorialBookBinding;
import app.ui.placeholder.ImageLoadFailedDrawable;

import com.app.yuni.mirror.widget.GradientBorderImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class ImageAdapter extends BaseQuickAdapter {

    public ImageAdapter(MirrorLambdaFunction listener) {
        this.listener = listener;
    }

    public final MirrorLambdaFunction listener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object data) {
        GalleryFriendItem photo = (GalleryFriendItem) data;
        PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
        PictorialBookBinding binding = viewHolder.binding;
        if (photo != null) {
            Context context = binding.getRoot().getContext();
            String photoUrl = photo.getAlbumCoverUrl();
            GradientBorderImageView imageView = binding.ivPhoto;
            RequestManager with = Glide.with(context);
            // A null cover URL is replaced by an empty string, so a request is still issued, and
            // if it fails the error request below supplies the placeholder.
            RequestBuilder builder = with.load(photoUrl == null ? "" : photoUrl);
            Context imageContext = imageView.getContext();
            // The error request comes from the same RequestManager, so it follows the same context
            // lifecycle as the main load.
            builder.error(with.load(new ImageLoadFailedDrawable(imageContext))).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
            binding.tvTitle.setText(photo.getIdolName());
            binding.getRoot().setOnClickListener(new ClickListener(viewHolder, this, photo, 4));
        }
    }



    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        PictorialBookBinding binding = PictorialBookBinding.inflate(inflater, parent, false);
        return new PhotoViewHolder(binding);
    }
}
