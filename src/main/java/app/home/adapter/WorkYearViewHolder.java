/*
 * Keeps a year row's binding together with the WorkAdapter created for it in
 * WorkYearAdapter.onCreateViewHolder, so each bind only submits a new list to that inner adapter.
 */
package app.home.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.home.binding.ItemIdolProfileWorkYearBinding;

public final class WorkYearViewHolder extends RecyclerView.ViewHolder {
    public final ItemIdolProfileWorkYearBinding binding;
    public final WorkAdapter worksAdapter;

    public WorkYearViewHolder(@NonNull androidx.constraintlayout.widget.ConstraintLayout itemView,
                              ItemIdolProfileWorkYearBinding binding,
                              WorkAdapter worksAdapter) {
        super(itemView);
        this.binding = binding;
        this.worksAdapter = worksAdapter;
    }
}
