/*
 * Sizes the banner image of a photo detail screen once the host view has been laid out. The
 * listener removes itself on its first callback. It measures the room the image has by taking the
 * host width minus the image margins, held to at least the image's minimum width. It passes that
 * room, the width and height it was built with, and the image's height limits to
 * MirrorBannerDetailFragment.Companion.calculateImageScale, which returns a height and a scale
 * type. It applies those to the image only when they differ from what is already set.
 */
package com.app.yuni.mirror.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.mirror.binding.PhotoDetailBinding;

import kotlin.Pair;

public final class BannerLayoutChangeListener implements View.OnLayoutChangeListener {
    public final PhotoDetailBinding binding;
    public final MirrorBannerDetailFragment fragment;
    public final int width;
    public final int height;

    public BannerLayoutChangeListener(PhotoDetailBinding photoDetailBinding, MirrorBannerDetailFragment mirrorBannerDetailFragment, int i, int i2) {
        this.binding = photoDetailBinding;
        this.fragment = mirrorBannerDetailFragment;
        this.width = i;
        this.height = i2;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // Removing first makes this run once. Without it, the setLayoutParams call below would
        // cause another layout, which would call this listener again.
        view.removeOnLayoutChangeListener(this);
        PhotoDetailBinding photoDetailBinding = this.binding;
        FrameLayout.LayoutParams params = null;
        ViewGroup.LayoutParams layoutParams = photoDetailBinding.ivBanner.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            params = (FrameLayout.LayoutParams) layoutParams;
        }
        if (params != null) {
            // For example, a 1080px host with 40px start and 40px end margins gives 1000px; if the
            // image's minimum width is 1200px, 1200px is used instead.
            int width = view.getWidth() - params.getMarginStart() - params.getMarginEnd();
            int minimumWidth = photoDetailBinding.ivBanner.getMinimumWidth();
            if (width < minimumWidth) {
                width = minimumWidth;
            }
            Pair pair = MirrorBannerDetailFragment.Companion.calculateImageScale(this.fragment, this.width, width, this.height, photoDetailBinding.ivBanner.getMinimumHeight(), photoDetailBinding.ivBanner.getMaxHeight());
            int intValue = ((Number) pair.getFirst()).intValue();
            ImageView.ScaleType scaleType = (ImageView.ScaleType) pair.getSecond();
            // Returning when nothing changed avoids setLayoutParams, which would request a
            // needless relayout.
            if (params.width == -1 && params.height == intValue && photoDetailBinding.ivBanner.getScaleType() == scaleType) {
                return;
            }
            // -1 is MATCH_PARENT, so the image spans the host width and only its height comes from
            // the scale result.
            params.width = -1;
            params.height = intValue;
            photoDetailBinding.ivBanner.setScaleType(scaleType);
            photoDetailBinding.ivBanner.setLayoutParams(params);
        }
    }
}
