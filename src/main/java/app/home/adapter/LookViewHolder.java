/*
 * Holds the look item binding; its root FrameLayout is passed separately and becomes the holder's
 * item view.
 */
package app.home.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.home.binding.ItemIdolProfileLookBinding;

public final class LookViewHolder extends RecyclerView.ViewHolder {
    public final ItemIdolProfileLookBinding binding;

    public LookViewHolder(@NonNull android.widget.FrameLayout itemView, ItemIdolProfileLookBinding binding) {
        super(itemView);
        this.binding = binding;
    }
}
