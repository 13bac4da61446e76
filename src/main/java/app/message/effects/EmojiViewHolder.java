/*
 * Holds one emoji cell's binding together with the dispatcher it was created with, stored as a
 * one-argument function. The adapter reads binding on every bind to fill the cell and to build its
 * click listener.
 */
package app.message.effects;

import androidx.recyclerview.widget.RecyclerView;

import app.activity.ActionDispatcher;
import app.message.binding.EmojiItemBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EmojiViewHolder extends RecyclerView.ViewHolder {
    public final EmojiItemBinding binding;
    public final Function1 clickListener;

    public EmojiViewHolder(EmojiItemBinding emojiItemBinding, ActionDispatcher actionDispatcher) {
        super(emojiItemBinding.getRoot());
        // A null dispatcher is rejected before anything is stored.
        Intrinsics.checkNotNullParameter(actionDispatcher, "onItemClick");
        this.binding = emojiItemBinding;
        this.clickListener = actionDispatcher;
    }
}
