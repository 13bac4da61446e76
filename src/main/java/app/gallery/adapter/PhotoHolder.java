package app.gallery.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.mirror.binding.PhotoItemBinding;

/**
 * Holder for photo rows, which are view type 0 in PhotoAdapter.
 */
public final class PhotoHolder extends RecyclerView.ViewHolder {
    public final PhotoItemBinding binding;

    public PhotoHolder(PhotoItemBinding photoItemBinding) {
        super(photoItemBinding.getRoot());
        this.binding = photoItemBinding;
    }
}
