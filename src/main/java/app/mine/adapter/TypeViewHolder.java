/*
 * Keeps the problem type row binding, so FeedbackTypeAdapter can set the checked state, label,
 * text colour and tick icon on each bind.
 */
package app.mine.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.mine.binding.ItemFeedbackProblemTypeBinding;
import com.calvilia.xwidget.roundview.XRoundFrameLayout;

/**
 * 问题类型 ViewHolder
 */
public final class TypeViewHolder extends RecyclerView.ViewHolder {
    /**
     * Constructs a new instance.
     */
    public TypeViewHolder(@NonNull XRoundFrameLayout itemView, ItemFeedbackProblemTypeBinding binding) {
        super(itemView);
        this.binding = binding;
    }

    public final ItemFeedbackProblemTypeBinding binding;
}
