/*
 * Keeps the plan card binding: VipPlanAdapter fills its cardPlan view on bind, and updateCountdown
 * edits the countdown text later without a rebind.
 */
package app.mine.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.mine.binding.ItemVipPlanCardBinding;
import com.app.yuni.mine.widget.VipPlanCardView;

/**
 * 会员套餐卡片 ViewHolder，持有自定义 {@link VipPlanCardView} 视图
 */
public final class VipPlanViewHolder extends RecyclerView.ViewHolder {
    /**
     * Constructs a new instance.
     */
    public VipPlanViewHolder(VipPlanCardView view, ItemVipPlanCardBinding binding) {
        super(view);
        this.binding = binding;
    }

    public final ItemVipPlanCardBinding binding;
}
