/*
 * Holds the inflated benefit row binding, so BenefitAdapter can reach the row's three text views
 * on every bind without looking them up.
 */
package app.mine.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.mine.binding.ItemVipPrivilegeBinding;

/**
 * 权益 ViewHolder
 */
public final class BenefitViewHolder extends RecyclerView.ViewHolder {
    /**
     * Constructs a new instance.
     */
    public BenefitViewHolder(LinearLayout itemView, ItemVipPrivilegeBinding binding) {
        super(itemView);
        this.binding = binding;
    }

    public final ItemVipPrivilegeBinding binding;
}
