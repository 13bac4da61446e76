/*
 * Holds the binding of a photo-with-text row used by the mirror photo list.
 */
package app.gallery.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.mirror.binding.PhotoWithTextBinding;

public final class ItemHolder extends RecyclerView.ViewHolder {
    public final PhotoWithTextBinding binding;

    public ItemHolder(PhotoWithTextBinding photoWithTextBinding) {
        super(photoWithTextBinding.getRoot());
        this.binding = photoWithTextBinding;
    }
}
