/*
 * Holds the binding of the "more" footer row that PhotoAdapter shows after its photos.
 */
package app.gallery.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.mirror.binding.PhotoMoreBinding;

public final class FooterHolder extends RecyclerView.ViewHolder {
    public final PhotoMoreBinding binding;

    public FooterHolder(PhotoMoreBinding photoMoreBinding) {
        super(photoMoreBinding.getRoot());
        this.binding = photoMoreBinding;
    }
}
