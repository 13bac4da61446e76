/*
 * Holds one image preview page. It keeps the inflated binding and the adapter that created it, so
 * binding can reach both the PhotoView and the owning activity.
 */
package com.app.yuni.home.activity;

import androidx.recyclerview.widget.RecyclerView;

import app.home.binding.ImagePreviewPageItemBinding;

public final class ImagePageViewHolder extends RecyclerView.ViewHolder {
    public final ImagePreviewAdapter adapter;
    public final ImagePreviewPageItemBinding binding;

    public ImagePageViewHolder(ImagePreviewAdapter adapter, ImagePreviewPageItemBinding binding) {
        // The binding's root view becomes the item view RecyclerView lays out and recycles.
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
