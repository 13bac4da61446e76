package app.message.effects;

import androidx.recyclerview.widget.RecyclerView;

import app.activity.ActionDispatcher;
import app.message.binding.EmojiItemBinding;
import callbacks.ResultCallback;
import checks.EqualityUtil;

/**
 * Holds one emoji cell's binding and its item-click callback. The callback must not be null; the
 * binding is not checked.
 */
public final class EmojiViewHolder extends RecyclerView.ViewHolder {
    public final EmojiItemBinding binding;
    public final ResultCallback clickListener;

    public EmojiViewHolder(EmojiItemBinding emojiItemBinding, ActionDispatcher actionDispatcher) {
        super(emojiItemBinding.getRoot());
        EqualityUtil.checkParameterNotNull(actionDispatcher, "onItemClick");
        this.binding = emojiItemBinding;
        this.clickListener = actionDispatcher;
    }
}
