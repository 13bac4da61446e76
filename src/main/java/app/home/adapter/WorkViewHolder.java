/*
 * Holds the work item binding; its root LinearLayout is passed separately and becomes the holder's
 * item view.
 */
package app.home.adapter;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.home.binding.ItemIdolProfileWorkBinding;

public final class WorkViewHolder extends RecyclerView.ViewHolder {
    public final ItemIdolProfileWorkBinding binding;

    public WorkViewHolder(@NonNull LinearLayout itemView, ItemIdolProfileWorkBinding binding) {
        super(itemView);
        this.binding = binding;
    }
}
