package app.home.adapter;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.home.binding.AddIdolCurveItemBinding;

/**
 * Keeps the card binding so binding code reaches views directly.
 */
public final class IdolCardViewHolder extends RecyclerView.ViewHolder {
    public final AddIdolCurveItemBinding binding;

    public IdolCardViewHolder(FrameLayout itemView,
                              AddIdolCurveItemBinding binding) {
        super(itemView);
        this.binding = binding;
    }
}
