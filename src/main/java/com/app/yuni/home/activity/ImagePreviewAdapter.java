/*
 * Feeds the ImagePreviewActivity's imageUrls list into a RecyclerView, one zoomable PhotoView page
 * per URL. Each page is created with fixed display settings and a click listener, and each bind
 * loads the URL at that position with Glide. imageUrls is read on every call rather than copied,
 * so the item count and URLs follow that list as it stands when RecyclerView asks.
 */
package com.app.yuni.home.activity;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.binding.ImagePreviewPageItemBinding;
import com.app.yuni.filepicker.photoview.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import imaging.ImageTransformProvider;

public final class ImagePreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ImagePreviewActivity activity;

    public ImagePreviewAdapter(ImagePreviewActivity imagePreviewActivity) {
        this.activity = imagePreviewActivity;
    }

    @Override
    public final int getItemCount() {
        return this.activity.imageUrls.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ImagePageViewHolder imagePageViewHolder = (ImagePageViewHolder) holder;
        String str = (String) this.activity.imageUrls.get(i);
        ImagePreviewPageItemBinding binding = imagePageViewHolder.binding;
        // Clears the drawable first so a recycled page does not show its previous image while the
        // new one loads.
        binding.photoView.setImageDrawable(null);
        ImagePreviewActivity ownerActivity = imagePageViewHolder.adapter.activity;
        PhotoView photoView = binding.photoView;
        RequestManager requestManager = Glide.with(ownerActivity);
        RequestBuilder requestBuilder = requestManager.load(str);
        Context context = photoView.getContext();
        // fitCenter matches the view's FIT_CENTER scale type. DiskCacheStrategy.ALL keeps both the
        // source and the transformed image on disk. Glide.with(activity) ties the request to that
        // activity's lifecycle.
        requestBuilder.apply(new com.bumptech.glide.request.RequestOptions().fitCenter().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                .transition(ImageTransformProvider.defaultTransition()).into(photoView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ImagePreviewActivity imagePreviewActivity = this.activity;
        ImagePreviewPageItemBinding inflate = ImagePreviewPageItemBinding.inflate(imagePreviewActivity.getLayoutInflater(), viewGroup, false);
        PhotoView photoView = inflate.photoView;
        photoView.setBackgroundColor(-16777216);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photoView.setZoomable(true);
        photoView.resetZoom();
        // A tap on any page calls the activity's toggleStatusBar() through kind 0 of the listener.
        photoView.setOnClickListener(new ImagePreviewClickListener(imagePreviewActivity, 0));
        return new ImagePageViewHolder(this, inflate);
    }
}
