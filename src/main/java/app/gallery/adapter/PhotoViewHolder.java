/*
 * Keeps the inflated PictorialBookBinding of one row so ImageAdapter can bind the cover and title
 * views directly.
 */
package app.gallery.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.mirror.binding.PictorialBookBinding;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {
    public final PictorialBookBinding binding;

    public PhotoViewHolder(PictorialBookBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
