package app.home.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.home.binding.DailyTaskItemBinding;

/**
 * Keeps the task row binding so binding code reaches views directly.
 */
public final class TaskViewHolder extends RecyclerView.ViewHolder {

    public final DailyTaskItemBinding binding;

    public TaskViewHolder(LinearLayout itemView, DailyTaskItemBinding binding) {
        super(itemView);
        this.binding = binding;
    }
}
