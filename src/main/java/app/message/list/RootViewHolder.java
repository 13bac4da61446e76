/*
 * Holder for the reply-suggestions footer row, which inflates its own layout using the parent's
 * context.
 */
package app.message.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.message.binding.ReplySuggestionsFooterItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class RootViewHolder extends RecyclerView.ViewHolder {
    public final ReplySuggestionsFooterItemBinding binding;

    public RootViewHolder(ViewGroup viewGroup) {
        // super must run first, so the freshly inflated binding can't be kept in a field; the
        // binding is created again with bind on itemView, which wraps the same views.
        super(ReplySuggestionsFooterItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false).getRoot());
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ReplySuggestionsFooterItemBinding bind = ReplySuggestionsFooterItemBinding.bind(this.itemView);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        this.binding = bind;
    }
}
