/*
 * Holds the inflated UserItemBinding so IdolAdapter can reach a row's views without looking them
 * up again.
 */
package app.gallery.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.mirror.binding.UserItemBinding;

public final class IdolViewHolder extends RecyclerView.ViewHolder {
    public final UserItemBinding binding;

    public IdolViewHolder(UserItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
