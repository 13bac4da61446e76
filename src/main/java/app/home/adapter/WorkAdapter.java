package app.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.home.binding.ItemIdolProfileWorkBinding;

import base.BindingAdapter;

import com.app.yuni.home.entity.IdolWorkItem;

import imageloading.ThumbnailRequests;

import imagetransitions.ImageTransitions;

/**
 * Rows for the works of one year group, bound from IdolWorkItem without click handling.
 */
public final class WorkAdapter extends BindingAdapter<IdolWorkItem, ItemIdolProfileWorkBinding, WorkViewHolder> {

    @NonNull
    @Override
    public final WorkViewHolder createItemViewHolder(android.content.Context context, @NonNull ViewGroup parent, int viewType) {
        ItemIdolProfileWorkBinding binding = ItemIdolProfileWorkBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new WorkViewHolder(binding.getRoot(), binding);
    }

    @Override
    public final void bindItem(WorkViewHolder holder, int position, IdolWorkItem item) {
        ItemIdolProfileWorkBinding binding = holder.binding;
        // A null item returns before any view is touched, leaving the row as last bound.
        if (item == null) return;
        
        binding.tvTitle.setText(item.getTitle());
        binding.tvSubtitleTag.setText(item.getSubtitle());
        binding.tvMeta.setText(kotlin.collections.n_2.X(item.getTags(), "  |  ", null, null, null, 62));
        binding.tvDescription.setText(item.getDetail());
        
        android.content.Context context = binding.getRoot().getContext();
        com.calvilia.xwidget.roundview.XRoundImageView ivCover = binding.ivCover;
        String coverUrl = item.getCoverUrl();
        com.bumptech.glide.j_2 glide = com.bumptech.glide.a_2.c(context).f(context);
        // A null cover URL is loaded as "" instead of null.
        com.bumptech.glide.h_2 request = glide.o(coverUrl != null ? coverUrl : "");
        android.content.Context coverContext = ivCover.getContext();
        request.w(
                        ThumbnailRequests.create(coverContext, "getContext(...)", coverContext, glide, "load(...)")
                ).B(
                        ImageTransitions.standard()
                )
                .x(ivCover);
    }
}
