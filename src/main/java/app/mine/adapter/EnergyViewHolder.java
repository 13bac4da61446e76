/*
 * Keeps the energy card binding, so EnergyAdapter can set the amount, price, tag and icon views on
 * each bind.
 */
package app.mine.adapter;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.mine.binding.EnergyPackItemBinding;

/**
 * 能量卡 ViewHolder
 */
public final class EnergyViewHolder extends RecyclerView.ViewHolder {

    public EnergyViewHolder(@NonNull ConstraintLayout itemView, EnergyPackItemBinding binding) {
        super(itemView);
        this.binding = binding;
    }

    public final EnergyPackItemBinding binding;
}
