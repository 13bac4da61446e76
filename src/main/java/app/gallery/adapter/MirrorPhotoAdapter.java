/*
 * Renders MirrorPhoto items as a cover image with a title line and a tag line. onCreateViewHolder
 * inflates a PhotoWithTextBinding into an ItemHolder. onBindViewHolder loads getCoverUrl() through
 * Glide with a cross-fade and an ImageLoadFailedDrawable on error, writes getContent() and
 * getFootnote() into the two text views, and installs a click listener that receives the holder,
 * this adapter and the photo. Rows are left untouched when the item is null.
 */
package app.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.activity.MirrorUiActions;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.mirror.binding.PhotoWithTextBinding;
import app.ui.placeholder.ImageLoadFailedDrawable;

import com.app.yuni.mirror.entity.MirrorPhoto;
import com.app.yuni.mirror.widget.GradientBorderImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class MirrorPhotoAdapter extends BaseQuickAdapter {
    public final MirrorUiActions listener;

    public MirrorPhotoAdapter(String name, MirrorUiActions listener) {
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object data) {
        MirrorPhoto photo = (MirrorPhoto) data;
        ItemHolder viewHolder = (ItemHolder) holder;
        PhotoWithTextBinding binding = viewHolder.binding;
        if (photo != null) {
            Context context = binding.getRoot().getContext();
            String photoUrl = photo.getCoverUrl();
            GradientBorderImageView imageView = binding.ivPhoto;
            RequestManager with = Glide.with(context);
            // An empty string stands in for a null URL, so the request is still made and the error
            // request can supply the image if that load fails.
            RequestBuilder builder = with.load(photoUrl == null ? "" : photoUrl);
            Context imageContext = imageView.getContext();
            builder.error(with.load(new ImageLoadFailedDrawable(imageContext))).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
            binding.tvTitle.setText(photo.getContent());
            binding.tvTag.setText(photo.getFootnote());

            binding.getRoot().setOnClickListener(new ClickListener(viewHolder, this, photo, 3));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        PhotoWithTextBinding binding = PhotoWithTextBinding.inflate(inflater, parent, false);
        return new ItemHolder(binding);
    }
}
