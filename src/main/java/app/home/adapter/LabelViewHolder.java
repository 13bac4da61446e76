package app.home.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.app.yuni.common.font.SFProBodySmallTextView;

import app.home.binding.AppReviewLabelItemBinding;

/**
 * Keeps the label binding so binding code reaches views directly.
 */
public final class LabelViewHolder extends RecyclerView.ViewHolder {

    public final AppReviewLabelItemBinding binding;

    public LabelViewHolder(SFProBodySmallTextView itemView, AppReviewLabelItemBinding binding) {
        super(itemView);
        this.binding = binding;
    }
}
