package app.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.yuni.common.font.SFProBodySmallTextView;
import com.app.yuni.home.R;
import com.chad.library.adapter4.BaseQuickAdapter;

import app.home.binding.AppReviewLabelItemBinding;
import app.home.data.AppReviewConfigItemEntity;

import java.util.LinkedHashSet;

/**
 * App review label adapter.
 */
public final class ReviewLabelAdapter extends BaseQuickAdapter<AppReviewConfigItemEntity, RecyclerView.ViewHolder> {

    /**
     * Insertion-ordered and duplicate-free. Binding reads membership here to pick the selected
     * style.
     */
    public final LinkedHashSet<Long> selectedIds = new LinkedHashSet<>();

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, AppReviewConfigItemEntity data) {
        LabelViewHolder holder = (LabelViewHolder) viewHolder;
        AppReviewConfigItemEntity item = (AppReviewConfigItemEntity) data;
        AppReviewLabelItemBinding binding = holder.binding;
        // A null item returns before any view is touched.
        if (item == null) {
            return;
        }

        boolean selected = selectedIds.contains(item.getId());

        binding.tvLabel.setText(item.getLabel());
        // Background and text color both follow selectedIds. Changing the selection shows only
        // after the item is bound again.
        binding.tvLabel.setBackgroundResource(selected
                ? R.drawable.home_shape_app_review_label_selected
                : R.drawable.home_shape_app_review_label_normal);
        binding.tvLabel.setTextColor(selected
                ? 0xFF000000
                : Color.parseColor("#808080"));

        // Set again on every bind, so the listener always carries this holder.
        holder.itemView.setOnClickListener(view -> {
            // A holder no longer bound to a position, or a position without an item, is dropped.
            int bindingAdapterPosition = holder.getBindingAdapterPosition();
            if (bindingAdapterPosition == -1) {
                return;
            }
            AppReviewConfigItemEntity tapped = kotlin.collections.CollectionsKt.getOrNull(getItems(), bindingAdapterPosition);
            if (tapped == null) {
                return;
            }
            // A second tap on a selected label removes it; only the tapped row is rebound.
            if (!selectedIds.add(tapped.getId())) {
                selectedIds.remove(tapped.getId());
            }
            notifyItemChanged(bindingAdapterPosition);
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        AppReviewLabelItemBinding itemBinding = AppReviewLabelItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        SFProBodySmallTextView root = itemBinding.getRoot();
        return new LabelViewHolder(root, itemBinding);
    }

}
