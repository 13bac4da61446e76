/*
 * Shows a chat as rows in a RecyclerView: one row per UiMessage in messages, plus one footer row
 * of reply suggestions at index messages.size() whenever the suggestion list is non-empty.
 * getItemViewType turns each message's content class and direction into a number,
 * onCreateViewHolder maps that number to a holder, and onBindViewHolder fills either the footer or
 * a message holder. setSuggestions keeps the footer row in step with RecyclerView insert, remove
 * and change notices. The constructor also builds a MessageTextTtsPlaybackController and hands it
 * a reference object naming updateTextTtsPlaybackState.
 */
package com.app.yuni.message.adapter;

import app.base.activity.MirrorUiActions;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.functions.Function0;

import app.message.binding.ReplySuggestionsFooterItemBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.app.yuni.message.audio.MessageTextTtsPlaybackController;
import com.app.yuni.message.entity.UiMessage;
import com.app.yuni.message.rong.CallTextMessage;
import com.app.yuni.message.rong.IntimacyLevelUpMessage;

import app.util.AudioSinkEventDispatcher;

import app.message.holder.ImageMessageViewHolder;
import app.message.holder.InformationMessageHolder;
import app.message.holder.IntimacyLevelUpHolder;
import app.message.holder.TextMessageViewHolder;
import app.message.holder.TextTtsViewHolder;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import app.message.list.ContentCallbackAdapter;
import app.message.list.MessageViewHolder;
import app.message.list.RootViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.EmptyList;

import app.message.effects.MessageRecyclerViewCallback;

public final class MessageAdapter extends RecyclerView.Adapter {
    public final AudioSinkEventDispatcher suggestionStore;
    /**
     * Adapter positions 0 to size-1 map directly onto this list, so the footer, when present,
     * always sits just past its last entry.
     */
    public final ArrayList messages;
    public final MessageRecyclerViewCallback viewCallbacks;
    public final MessageRecyclerViewCallback imageCallbacks;
    public final Function0 levelUpCallbacks;
    public final MessageTextTtsPlaybackController ttsController;
    /**
     * Holds at most three entries once set through setSuggestions; an empty list means there is no
     * footer row.
     */
    public List suggestions;
    /**
     * Set when a non-empty list arrives and cleared after the footer is bound once, so later
     * rebinds show the suggestions without animating.
     */
    public boolean animateSuggestions;
    public boolean textTtsActive;
    /**
     * Read on every footer bind, so a newly assigned listener takes effect the next time the
     * footer is bound.
     */
    public Function1 suggestionListener;

    public MessageAdapter(
            final Context context,
            final MessageRecyclerViewCallback viewCallbacks,
            final MessageRecyclerViewCallback imageCallbacks,
            final Function0 levelUpCallbacks
    ) {
        this.viewCallbacks = viewCallbacks;
        this.imageCallbacks = imageCallbacks;
        this.levelUpCallbacks = levelUpCallbacks;
        AudioSinkEventDispatcher store = new AudioSinkEventDispatcher(5, false);
        store.oldItems = EmptyList.INSTANCE;
        store.newItems = EmptyList.INSTANCE;
        this.suggestionStore = store;
        this.messages = new ArrayList();
        this.suggestions = EmptyList.INSTANCE;
        this.ttsController = new MessageTextTtsPlaybackController(
                context,
                new MessageAdapterTextTtsPlaybackReference(2, this, MessageAdapter.class, "updateTextTtsPlaybackState", "updateTextTtsPlaybackState(Ljava/lang/String;Lcom/app/yuni/message/entity/UiMessage$TextTtsPlaybackState;)V", 0)
        );
        // Stable ids require getItemId to give each row a fixed id: messages use their stable
        // key's hash, and the footer uses a reserved value.
        this.setHasStableIds(true);
    }

    public final void setSuggestions(final List suggestions) {
        Intrinsics.checkNotNullParameter(suggestions, "suggestions");
        // Only the first three suggestions are kept, and the comparison uses this trimmed list, so
        // resending five items whose first three are unchanged does nothing.
        final List limited = kotlin.collections.CollectionsKt.take((Iterable) suggestions, 3);
        if (!Intrinsics.areEqual(this.suggestions, limited)) {
            boolean wasEmpty = ((Collection) this.suggestions).isEmpty();
            // The footer index is read before the list is swapped; with 10 messages the footer is
            // at position 10.
            int footerPosition = this.messages.size();
            boolean isEmpty = limited.isEmpty();
            this.suggestions = limited;
            this.animateSuggestions = !isEmpty;
            // Empty to non-empty inserts the footer, non-empty to empty removes it, and non-empty
            // to non-empty changes it in place; empty to empty is never reached, because equal
            // lists return early.
            if (wasEmpty && !isEmpty) {
                this.notifyItemInserted(footerPosition);
            } else if (!wasEmpty && isEmpty) {
                this.notifyItemRemoved(footerPosition);
            } else if (!wasEmpty) {
                this.notifyItemChanged(footerPosition);
            }

        }
    }

    @Override
    public final int getItemCount() {
        int messageCount = this.messages.size();
        // The footer adds exactly one row however many suggestions it shows.
        int footerCount = !((Collection) this.suggestions).isEmpty() ? 1 : 0;
        return messageCount + footerCount;
    }

    @Override
    public final long getItemId(int position) {
        // A String hashCode is an int widened to long, so it can never equal Long.MIN_VALUE, which
        // keeps the footer's id apart from every message id.
        return !this.suggestions.isEmpty() && position == this.messages.size() ? Long.MIN_VALUE : (long) ((UiMessage) this.messages.get(position)).getStableKey().hashCode();
    }

    @Override
    public final int getItemViewType(int position) {
        int viewType;
        // Type 5 is the footer. CallTextMessage is tested before TextMessage, so a call text stays
        // type 7 even if it is also a TextMessage. Text splits into 2 when sent and 1 when
        // received, and any other content falls to 0.
        if (!this.suggestions.isEmpty() && position == this.messages.size()) {
            viewType = 5;
        } else {
            MessageContent content = ((UiMessage) this.messages.get(position)).getMessage().getContent();
            if (content instanceof CallTextMessage) {
                viewType = 7;
            } else if (content instanceof TextMessage) {
                if (((UiMessage) this.messages.get(position)).getMessageDirection2() == Message.MessageDirection.SEND) {
                    viewType = 2;
                } else {
                    viewType = 1;
                }
            } else if (content instanceof InformationNotificationMessage) {
                viewType = 3;
            } else if (content instanceof IntimacyLevelUpMessage) {
                viewType = 6;
            } else if (content instanceof ImageMessage) {
                viewType = 4;
            } else {
                viewType = 0;
            }
        }

        return viewType;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Only view type 5 creates a RootViewHolder, so this branch is the suggestions footer.
        if (holder instanceof RootViewHolder) {
            RootViewHolder rootViewHolder = (RootViewHolder) holder;
            List currentSuggestions = this.suggestions;
            boolean animate = this.animateSuggestions;
            Function1 listener = this.suggestionListener;
            Intrinsics.checkNotNullParameter(currentSuggestions, "suggestions");
            ReplySuggestionsFooterItemBinding binding = rootViewHolder.binding;
            binding.replySuggestionsView.setOnSuggestionClickListener(new ContentCallbackAdapter(listener, 0));
            binding.replySuggestionsView.showSuggestions(currentSuggestions, animate);
            // Animate the suggestions only on the first bind after they change.
            this.animateSuggestions = false;
        } else {
            // Every other holder is treated as a message holder and bound with the message at the
            // same position.
            MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
            UiMessage message = (UiMessage) this.messages.get(position);
            messageViewHolder.bindMessage(message);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder viewHolder;
        // Only received text (type 1) gets the TTS-capable holder. Types 2 and 7 share
        // TextMessageViewHolder with flags 1 and 0, and type 0 or any unknown type falls to
        // InformationMessageHolder with flag 1.
        switch (viewType) {
            case 1:
                viewHolder = new TextTtsViewHolder(parent, this.viewCallbacks, new MirrorUiActions(9, this));
                return viewHolder;
            case 2:
                viewHolder = new TextMessageViewHolder(parent, this.viewCallbacks, 1);
                return viewHolder;
            case 3:
                viewHolder = new InformationMessageHolder(parent, this.viewCallbacks, 0);
                return viewHolder;
            case 4:
                viewHolder = new ImageMessageViewHolder(parent, this.viewCallbacks, this.imageCallbacks);
                return viewHolder;
            case 5:
                viewHolder = new RootViewHolder(parent);
                return viewHolder;
            case 6:
                viewHolder = new IntimacyLevelUpHolder(parent, this.viewCallbacks, this.levelUpCallbacks);
                return viewHolder;
            case 7:
                viewHolder = new TextMessageViewHolder(parent, this.viewCallbacks, 0);
                return viewHolder;
            default:
                viewHolder = new InformationMessageHolder(parent, this.viewCallbacks, 1);
                return viewHolder;
        }
    }

    @Override
    public final void onViewRecycled(final RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // An image holder forgets its last message and image source, hides its progress bar (8 is
        // View.GONE) and drops its drawable, so a reused row does not briefly show the previous
        // image.
        if (holder instanceof ImageMessageViewHolder) {
            ImageMessageViewHolder view = (ImageMessageViewHolder) holder;
            view.lastMessageId = null;
            view.lastImageSource = null;
            view.progressBar.setVisibility(8);
            view.imageView.setImageDrawable(null);
        } else if (holder instanceof TextTtsViewHolder) {
            // A TTS holder loses its play click listener and stops its animation, so a recycled
            // row does not keep showing playback.
            TextTtsViewHolder view = (TextTtsViewHolder) holder;
            view.playLayout.setOnClickListener(null);
            view.stopPlayingAnimation();
        }

        super.onViewRecycled(holder);
    }
}
