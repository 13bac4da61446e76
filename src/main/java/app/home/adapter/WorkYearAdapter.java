/*
 * Renders one row per year group, with a year label, a timeline line and a nested list of that
 * year's works. Each row gets its own WorkAdapter when its holder is created. All nested lists
 * share one RecycledViewPool, so work item views can be reused across years.
 */
package app.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.binding.ItemIdolProfileWorkYearBinding;

import com.chad.library.adapter4.BaseQuickAdapter;

import com.app.yuni.home.entity.IdolWorkYearGroup;

public final class WorkYearAdapter extends BaseQuickAdapter<IdolWorkYearGroup, WorkYearViewHolder> {

    /**
     * Given to every nested rvWorks, so work item holders recycled in one year's list can serve
     * another's.
     */
    public final RecyclerView.RecycledViewPool sharedPool = new RecyclerView.RecycledViewPool();

    @NonNull
    @Override
    public final WorkYearViewHolder onCreateViewHolder(android.content.Context context, @NonNull ViewGroup parent, int viewType) {
        ItemIdolProfileWorkYearBinding binding = ItemIdolProfileWorkYearBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        
        WorkAdapter worksAdapter = new WorkAdapter();

        binding.rvWorks.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        binding.rvWorks.setAdapter(worksAdapter);
        // Nested scrolling is off so the inner list does not scroll on its own inside the outer
        // list.
        binding.rvWorks.setNestedScrollingEnabled(false);
        // With no item animator, the row changes from submitList appear without change animations.
        binding.rvWorks.setItemAnimator(null);
        binding.rvWorks.setRecycledViewPool(sharedPool);

        return new WorkYearViewHolder(binding.getRoot(), binding, worksAdapter);
    }

    @Override
    public final void onBindViewHolder(WorkYearViewHolder holder, int position, IdolWorkYearGroup item) {
        ItemIdolProfileWorkYearBinding binding = holder.binding;
        if (item == null) return;
        
        binding.tvYear.setText(String.valueOf(item.getYear()));
        
        // The line is visible on every row except the last, and on the only row when there is one.
        // For example, with 3 rows, positions 0 and 1 show it and position 2 hides it.
        int isLast = getItemCount() == 1 || position < getItemCount() - 1 ? View.VISIBLE : View.INVISIBLE;
        binding.viewTimelineLine.setVisibility(isLast);
        
        // The work list is copied into a new list on each bind before being submitted to the row's
        // existing inner adapter.
        holder.worksAdapter.submitList(kotlin.collections.CollectionsKt.toList(item.getWorkDetail()));
    }
}
