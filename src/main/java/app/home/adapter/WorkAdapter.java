/*
 * Binds one IdolWorkItem per row: title, subtitle, tags joined into a meta line, detail text, and
 * a cover loaded with Glide with a cross-fade and ImageLoadFailedDrawable on error.
 * WorkYearAdapter uses it as the inner list of each year row.
 */
package app.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.home.binding.ItemIdolProfileWorkBinding;

import com.chad.library.adapter4.BaseQuickAdapter;

import com.app.yuni.home.entity.IdolWorkItem;

import app.ui.placeholder.ImageLoadFailedDrawable;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public final class WorkAdapter extends BaseQuickAdapter<IdolWorkItem, WorkViewHolder> {

    @NonNull
    @Override
    public final WorkViewHolder onCreateViewHolder(android.content.Context context, @NonNull ViewGroup parent, int viewType) {
        ItemIdolProfileWorkBinding binding = ItemIdolProfileWorkBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new WorkViewHolder(binding.getRoot(), binding);
    }

    @Override
    public final void onBindViewHolder(WorkViewHolder holder, int position, IdolWorkItem item) {
        ItemIdolProfileWorkBinding binding = holder.binding;
        // A null item leaves the row showing whatever its previous bind set.
        if (item == null) return;
        
        binding.tvTitle.setText(item.getTitle());
        binding.tvSubtitleTag.setText(item.getSubtitle());
        // The tags are joined with "  |  " and no prefix, postfix or limit (-1). For example, tags
        // [A, B, C] become "A  |  B  |  C", and an empty list gives an empty string.
        binding.tvMeta.setText(kotlin.collections.CollectionsKt.joinToString(item.getTags(), "  |  ", "", "", -1, "...", null));
        binding.tvDescription.setText(item.getDetail());
        
        android.content.Context context = binding.getRoot().getContext();
        com.calvilia.xwidget.roundview.XRoundImageView ivCover = binding.ivCover;
        String coverUrl = item.getCoverUrl();
        com.bumptech.glide.RequestManager glide = com.bumptech.glide.Glide.with(context);
        // A null cover URL is passed to Glide as an empty string.
        com.bumptech.glide.RequestBuilder request = glide.load(coverUrl != null ? coverUrl : "");
        android.content.Context coverContext = ivCover.getContext();
        request.error(
                        glide.load(new ImageLoadFailedDrawable(coverContext))
                ).transition(
                        DrawableTransitionOptions.withCrossFade()
                )
                .into(ivCover);
    }
}
