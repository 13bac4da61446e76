/*
 * Holds the inflated avatar item binding together with the AvatarAdapter that created it, which
 * AvatarAdapter's bind passes to the click listener.
 */
package app.home.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.home.binding.ItemIdolTabBinding;

public final class AvatarViewHolder extends RecyclerView.ViewHolder {
    public final AvatarAdapter adapter;

    public final ItemIdolTabBinding binding;

    public AvatarViewHolder(@NonNull AvatarAdapter adapter, ItemIdolTabBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
