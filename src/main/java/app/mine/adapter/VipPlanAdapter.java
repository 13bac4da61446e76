/*
 * Binds horizontally scrolled membership plan cards from MembershipSkuEntity items. Each bind
 * sizes the card at selectedPosition to 150dp and the others to 120dp. It then fills the name,
 * prices and corner tag and picks one bottom area: countdown, discount text, bottom text, or
 * hidden. Taps report the holder's current adapter position to the supplied function.
 * updateCountdown later writes countdown text straight into a laid-out card without a rebind.
 */
package app.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.membership.model.MembershipSkuEntity;
import app.mine.binding.ItemVipPlanCardBinding;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.app.yuni.mine.activity.VipCenterAction;
import com.app.yuni.mine.widget.VipPlanCardView;

import kotlin.text.StringsKt;

/**
 * 会员套餐适配器（横滑）
 */
public final class VipPlanAdapter extends BaseQuickAdapter {
    public VipPlanAdapter(kotlin.jvm.functions.Function1<Integer, kotlin.Unit> activity) {
        this.activity = activity;
        
    }

    /**
     * Called with the tapped card's adapter position, which can be RecyclerView.NO_POSITION (-1)
     * if the holder has no bound position when tapped.
     */
    public final kotlin.jvm.functions.Function1<Integer, kotlin.Unit> activity;

    /**
     * Defaults to 0, so the first card is drawn selected until this changes. Changing it does not
     * redraw cards by itself.
     */
    public int selectedPosition;

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final Context context, @NonNull final ViewGroup parent, final int viewType) {
        final ItemVipPlanCardBinding binding = ItemVipPlanCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        final VipPlanCardView itemView = binding.getRoot();
        return new VipPlanViewHolder(itemView, binding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position, @Nullable final Object data) {
        final @NonNull VipPlanViewHolder bh = (VipPlanViewHolder)holder;
        final MembershipSkuEntity it = (MembershipSkuEntity)data;

        if (it == null) return;
        final VipPlanCardView cardPlan = bh.binding.cardPlan;
        final Resources resources = cardPlan.getResources();
        float density = resources.getDisplayMetrics().density;
        boolean isSelected;
        if (position == this.selectedPosition) {
            isSelected = true;
        } else {
            isSelected = false;
        }
        // Converts dp to pixels using the screen density. At density 3.0 a selected card is 450px
        // wide and the others 360px; the cast drops any fraction.
        final int dpOrDefault = (int)(((isSelected) ? 150 : 120) * density);
        final View itemView = bh.itemView;
        // Assumes the item view already has layout params, which inflating with the parent as root
        // supplies.
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.width = dpOrDefault;
        itemView.setLayoutParams(lp);
        final String skuName = it.getSkuName();
        cardPlan.setPlanName((skuName != null) ? skuName : "");
        double salePrice = (it.getSalePrice() != null) ? it.getSalePrice() : 0.0;
        // A whole price drops its decimal part: 30.0 shows as 30, while 29.9 stays 29.9. A null
        // price shows 0.
        cardPlan.setPrice((salePrice == (long)salePrice) ? String.valueOf((long)salePrice) : String.valueOf(salePrice));
        double originalPrice = (it.getOriginalPrice() != null) ? it.getOriginalPrice() : 0.0;
        // The original price gets the 元 suffix, so 68.0 becomes 68元 and a null price becomes 0元.
        cardPlan.setOriginalPrice(((originalPrice == (long)originalPrice) ? String.valueOf((long)originalPrice) : String.valueOf(originalPrice)) + "元");
        cardPlan.setCardSelected(isSelected);
        final String cornerMark = it.getCornerMark();
        cardPlan.setTagText((cornerMark != null) ? cornerMark : "");
        final Long countdownSeconds = it.getCountdownSeconds();
        // A positive countdown wins over both text labels. A null countdown counts as zero.
        if (((countdownSeconds != null) ? countdownSeconds : 0L) > 0L) {
            cardPlan.showCountdown();
        } else {
            final String discountDesc = it.getDiscountDesc();
            // Discount text is preferred over bottom text, and a blank string counts as missing.
            if (discountDesc != null && !StringsKt.isBlank(discountDesc)) {
                final String text = it.getDiscountDesc();
                cardPlan.showSaveLabel((text != null) ? text : "");
            } else {
                final String bottomDesc = it.getBottomDesc();
                if (bottomDesc != null && !StringsKt.isBlank(bottomDesc)) {
                    final String text = it.getBottomDesc();
                    cardPlan.showSaveLabel((text != null) ? text : "");
                } else {
                    // With no countdown and neither text, the bottom area is hidden.
                    cardPlan.hideBottom();
                }
            }
        }

        final View itemView2 = bh.itemView;
        // The position is read at tap time rather than captured at bind, so a card moved since
        // binding still reports its current index.
        itemView2.setOnClickListener(v -> activity.invoke(bh.getBindingAdapterPosition()));
    }

    /**
     * 按位置找到套餐卡片的 ViewHolder 并更新其倒计时文本。
     * 必须在 onAttachedToRecyclerView() 之后调用，否则抛出 IllegalStateException。
     */
    public final void updateCountdown(final int position, @NonNull final String text) {
        final RecyclerView recyclerView = getRecyclerView();
        if (recyclerView == null) {
            throw new IllegalStateException("Please get it after onAttachedToRecyclerView()");
        }
        // Only holders that are currently laid out are found. For an off-screen card the method
        // returns without storing the text anywhere.
        final RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        final VipPlanViewHolder bh = (holder instanceof VipPlanViewHolder) ? (VipPlanViewHolder)holder : null;
        if (bh == null) return;
        final VipPlanCardView cardPlan = bh.binding.cardPlan;
        // Writes through the card view's own binding. onBindViewHolder never sets this text, so a
        // rebind keeps the last value written.
        cardPlan.binding.tvCountdown.setText(text);
    }
}
