/*
 * Holder for one intimacy privilege row: the LinearLayout root becomes itemView, and the binding
 * gives IntimacyLevelAdapter direct access to the row's child views.
 */
package app.message.list;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.message.binding.IntimacyPrivilegeItemBinding;

public final class LevelViewHolder extends RecyclerView.ViewHolder {
    public final IntimacyPrivilegeItemBinding binding;

    public LevelViewHolder(LinearLayout linearLayout, IntimacyPrivilegeItemBinding intimacyPrivilegeItemBinding) {
        super(linearLayout);
        this.binding = intimacyPrivilegeItemBinding;
    }
}
