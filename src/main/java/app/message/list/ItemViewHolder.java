/*
 * Pairs a conversation row's view with its ConversationItemBinding so binding code reaches child
 * views without lookups; the passed ViewGroup becomes itemView.
 */
package app.message.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.message.binding.ConversationItemBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ConversationItemBinding item;

    public ItemViewHolder(ViewGroup viewGroup, ConversationItemBinding conversationItemBinding) {
        super(viewGroup);
        this.item = conversationItemBinding;
    }
}
