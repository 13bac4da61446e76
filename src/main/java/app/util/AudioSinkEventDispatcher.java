package app.util;

import androidx.recyclerview.widget.DiffUtil;

import com.app.yuni.message.entity.UiMessage;

import java.util.List;

/**
 * A list adapter's diff callback over the items shown (oldItems) and the items coming (newItems),
 * made with a kind and a flag. MessageAdapter keeps its chat messages here (kind 5, flag false):
 * two entries are the same message when UiMessage.isSameMessage says so, and a new entry whose
 * changed flag is set counts as changed.
 */
public final class AudioSinkEventDispatcher extends DiffUtil.Callback {
    public final int kind;
    public final boolean flag;
    public List oldItems;
    public List newItems;

    public AudioSinkEventDispatcher(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return ((UiMessage) oldItems.get(oldItemPosition)).isSameMessage((UiMessage) newItems.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return !((UiMessage) newItems.get(newItemPosition)).isChanged();
    }
}
