/*
 * Shows a list of image URLs as rounded images loaded with Glide, with a cross-fade and
 * ImageLoadFailedDrawable as the error image. Each tap goes through a ClickDispatchListener built
 * from the item position and this adapter.
 */
package app.home.adapter;

import androidx.annotation.NonNull;

import app.base.activity.MirrorLambdaFunction;
import app.home.binding.ItemIdolProfileLookBinding;

import com.chad.library.adapter4.BaseQuickAdapter;

import com.app.yuni.home.fragment.ClickDispatchListener;

import app.ui.placeholder.ImageLoadFailedDrawable;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public final class LookAdapter extends BaseQuickAdapter<String, LookViewHolder> {
    public MirrorLambdaFunction listener;

    @NonNull
    @Override
    public final LookViewHolder onCreateViewHolder(android.content.Context context, @NonNull android.view.ViewGroup parent, int viewType) {
        ItemIdolProfileLookBinding binding = ItemIdolProfileLookBinding.inflate(android.view.LayoutInflater.from(parent.getContext()), parent, false);
        return new LookViewHolder(binding.getRoot(), binding);
    }

    @Override
    public final void onBindViewHolder(LookViewHolder holder, int position, String value) {
        ItemIdolProfileLookBinding binding = holder.binding;
        // A null value skips the bind, so the view keeps the image and click listener from its
        // previous bind.
        if (value == null) return;
        
        android.content.Context context = binding.getRoot().getContext();
        com.calvilia.xwidget.roundview.XRoundImageView ivLook = binding.ivLook;
        com.bumptech.glide.RequestManager glide = com.bumptech.glide.Glide.with(context);
        com.bumptech.glide.RequestBuilder request = glide.load(value);
        android.content.Context lookContext = ivLook.getContext();
        request.error(
                        glide.load(new ImageLoadFailedDrawable(lookContext))
                ).transition(
                        DrawableTransitionOptions.withCrossFade()
                )
                .into(ivLook);
                
        // The position is captured at bind time, and the listener is replaced on each bind so the
        // index matches the current item.
        binding.getRoot().setOnClickListener(new ClickDispatchListener(position, 1, this));
    }
}
