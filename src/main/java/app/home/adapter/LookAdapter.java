package app.home.adapter;

import androidx.annotation.NonNull;

import app.base.activity.MirrorLambdaFunction;
import app.home.binding.ItemIdolProfileLookBinding;

import base.BindingAdapter;

import com.app.yuni.home.fragment.ClickDispatchListener;

import imageloading.ThumbnailRequests;

import imagetransitions.ImageTransitions;

/**
 * Shows a list of image URLs. A tap passes the bound position and this adapter to
 * ClickDispatchListener.
 */
public final class LookAdapter extends BindingAdapter<String, ItemIdolProfileLookBinding, LookViewHolder> {
    public MirrorLambdaFunction listener;

    @NonNull
    @Override
    public final LookViewHolder createItemViewHolder(android.content.Context context, @NonNull android.view.ViewGroup parent, int viewType) {
        ItemIdolProfileLookBinding binding = ItemIdolProfileLookBinding.inflate(android.view.LayoutInflater.from(parent.getContext()), parent, false);
        return new LookViewHolder(binding.getRoot(), binding);
    }

    @Override
    public final void bindItem(LookViewHolder holder, int position, String value) {
        ItemIdolProfileLookBinding binding = holder.binding;
        // A null entry loads nothing and sets no click listener.
        if (value == null) return;
        
        android.content.Context context = binding.getRoot().getContext();
        com.calvilia.xwidget.roundview.XRoundImageView ivLook = binding.ivLook;
        com.bumptech.glide.j_2 glide = com.bumptech.glide.a_2.c(context).f(context);
        com.bumptech.glide.h_2 request = glide.o(value);
        android.content.Context lookContext = ivLook.getContext();
        request.w(
                        ThumbnailRequests.create(lookContext, "getContext(...)", lookContext, glide, "load(...)")
                ).B(
                        ImageTransitions.standard()
                )
                .x(ivLook);
                
        binding.getRoot().setOnClickListener(new ClickDispatchListener(position, 1, this));
    }
}
