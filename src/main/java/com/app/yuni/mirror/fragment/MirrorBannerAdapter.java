/*
 * Feeds MirrorBanner items to a carousel. onCreateHolder inflates one item layout per page and
 * wraps it in a BannerViewHolder. onBindView then loads the banner's cover image into that holder
 * with Glide and attaches a click listener built from the banner and the host fragment. The host
 * fragment is kept for the adapter's whole life and shared by every item's listener.
 */
package com.app.yuni.mirror.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.ui.placeholder.ImageLoadFailedDrawable;

import com.app.yuni.filepicker.dialog.ClickActionListener;
import com.app.yuni.mirror.R;
import com.app.yuni.mirror.entity.MirrorBanner;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;

public final class MirrorBannerAdapter extends BannerAdapter {
    /**
     * Set once in the constructor and passed to the click listener of every bound item.
     */
    public final MirrorBannerFragment host;

    public MirrorBannerAdapter(MirrorBannerFragment mirrorBannerFragment, ArrayList arrayList) {
        super(arrayList);
        this.host = mirrorBannerFragment;
    }

    @Override
    public final void onBindView(Object obj, Object obj2, int i4, int i10) {
        // The base adapter passes holder and data untyped; a wrong type throws ClassCastException
        // here.
        BannerViewHolder bannerViewHolder = (BannerViewHolder) obj;
        MirrorBanner mirrorBanner = (MirrorBanner) obj2;
        Intrinsics.checkNotNullParameter(bannerViewHolder, "holder");
        Intrinsics.checkNotNullParameter(mirrorBanner, "data");
        Context context = bannerViewHolder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        String coverUrl = mirrorBanner.getCoverUrl();
        ImageView bannerImage = bannerViewHolder.bannerImage;
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context);
        // A null cover URL becomes an empty string, so load always receives a non-null model.
        com.bumptech.glide.RequestBuilder requestBuilder = requestManager.load(coverUrl == null ? "" : coverUrl);
        Context imageContext = bannerImage.getContext();
        // When the load fails, a placeholder drawable built from the image view's context is
        // shown; on success the new image fades in over the previous content.
        requestBuilder.error(requestManager.load(new ImageLoadFailedDrawable(imageContext)))
                .transition(DrawableTransitionOptions.withCrossFade()).into(bannerImage);
        // The listener is replaced on every bind, so a recycled view never keeps the previous
        // banner as its click target.
        bannerViewHolder.itemView.setOnClickListener(new ClickActionListener(4, mirrorBanner, this.host));
    }

    @Override
    public final Object onCreateHolder(ViewGroup viewGroup, int i4) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Passing false lets the carousel attach the view itself while the parent still supplies
        // the layout params.
        View inflate = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.mirror_item_mirror_banner, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        return new BannerViewHolder(inflate);
    }
}
