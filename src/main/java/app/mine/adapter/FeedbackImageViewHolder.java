/*
 * Keeps the selected-image binding, so FeedbackImageAdapter can load the picture and set the
 * preview and remove listeners.
 */
package app.mine.adapter;

import app.mine.binding.ItemFeedbackSelectedImageBinding;

/**
 * 图片ViewHolder
 */
public final class FeedbackImageViewHolder extends BaseViewHolder {
    /**
     * Constructs a new instance.
     */
    public FeedbackImageViewHolder(ItemFeedbackSelectedImageBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * 获取binding
     */
    public final ItemFeedbackSelectedImageBinding binding;
}
