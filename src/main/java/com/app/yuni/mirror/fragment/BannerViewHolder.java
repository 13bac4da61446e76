/*
 * Holds one carousel item's banner ImageView, found once when the holder is built so each bind can
 * use it directly.
 */
package com.app.yuni.mirror.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.app.yuni.mirror.R;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public final ImageView bannerImage;

    public BannerViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.iv_banner);
        // Throws at once if the inflated item layout has no iv_banner view.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.bannerImage = (ImageView) findViewById;
    }
}
