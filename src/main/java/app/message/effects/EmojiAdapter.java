/*
 * Shows a list of EmojiItem values in a RecyclerView, one text cell per emoji. onCreateViewHolder
 * inflates an EmojiItemBinding and gives each EmojiViewHolder the shared ActionDispatcher.
 * onBindViewHolder writes the item's value into the cell, also uses it as the accessibility
 * description, and installs a click listener built from the holder and the item. The adapter keeps
 * the list it was given rather than a copy, so later changes to that list show only after the
 * usual RecyclerView notify calls.
 */
package app.message.effects;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.activity.ActionDispatcher;
import app.message.binding.EmojiItemBinding;
import kotlin.jvm.internal.Intrinsics;
import com.app.yuni.filepicker.dialog.ClickActionListener;

import java.util.ArrayList;

public final class EmojiAdapter extends RecyclerView.Adapter {
    /**
     * Raw list: each element is cast to EmojiItem at bind time, so an element of any other type
     * fails with ClassCastException.
     */
    public final ArrayList items;
    public final ActionDispatcher clickListener;

    public EmojiAdapter(ArrayList arrayList, ActionDispatcher actionDispatcher) {
        this.items = arrayList;
        this.clickListener = actionDispatcher;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        EmojiViewHolder emojiViewHolder = (EmojiViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(emojiViewHolder, "holder");
        EmojiItem emojiItem = (EmojiItem) this.items.get(i);
        Intrinsics.checkNotNullParameter(emojiItem, "item");
        EmojiItemBinding binding = emojiViewHolder.binding;
        binding.tvEmoji.setText(emojiItem.value);
        TextView textView = binding.tvEmoji;
        Intrinsics.checkNotNullExpressionValue(textView, "tvEmoji");
        // A fresh listener is made on every bind, so a recycled cell's listener is always tied to
        // the item it currently shows.
        textView.setOnClickListener(new ClickActionListener(11, emojiViewHolder, emojiItem));
        binding.tvEmoji.setContentDescription(emojiItem.value);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // The cell is not attached here, because RecyclerView adds it to the list itself.
        EmojiItemBinding inflate = EmojiItemBinding.inflate(from, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new EmojiViewHolder(inflate, this.clickListener);
    }
}
