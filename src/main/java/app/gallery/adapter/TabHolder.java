/*
 * Holds a filter tab's binding and switches its look between selected and unselected.
 */
package app.gallery.adapter;

import app.font.FontCache;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.mirror.binding.GalleryTabBinding;

import com.app.yuni.common.R;
import com.app.yuni.common.font.FontManager;
import com.app.yuni.common.font.SFProBodyMediumTextView;
import kotlin.jvm.internal.Intrinsics;

public final class TabHolder extends RecyclerView.ViewHolder {
    public final GalleryTabBinding binding;

    public TabHolder(GalleryTabBinding galleryTabBinding) {
        super(galleryTabBinding.getRoot());
        this.binding = galleryTabBinding;
    }

    /**
     * Selected tabs use 16 sp bold text in colorBlack with the indicator visible. Unselected tabs
     * use 14 sp regular text in colorBlack2 with the indicator gone (8 is View.GONE). setTextSize
     * with a bare float uses sp units.
     */
    public final void updateSelection(boolean z) {
        GalleryTabBinding galleryTabBinding = this.binding;
        galleryTabBinding.tvTab.setTextSize(z ? 16.0f : 14.0f);
        SFProBodyMediumTextView sFProBodyMediumTextView = galleryTabBinding.tvTab;
        Intrinsics.checkNotNullExpressionValue(sFProBodyMediumTextView, "tvTab");
        FontCache.setFont(sFProBodyMediumTextView, FontManager.FontFamily.SF_PRO_DISPLAY, z ? FontManager.FontWeight.BOLD : FontManager.FontWeight.REGULAR, FontManager.FontStyle.NORMAL);
        galleryTabBinding.tvTab.setTextColor(ContextCompat.getColor(galleryTabBinding.getRoot().getContext(), z ? R.color.colorBlack : R.color.colorBlack2));
        galleryTabBinding.viewTabIndicator.setVisibility(z ? 0 : 8);
    }
}
