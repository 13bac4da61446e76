/*
 * Shows gallery filter tabs with one selected tab at selectedIndex. A full bind sets the title,
 * the selection style and a ClickListener of type 1 that passes the filter and its position to
 * clickHandler. A bind with the "selection_state" payload only restyles the tab. A selection
 * change notified with that payload therefore updates the highlight without rebinding the text or
 * the listener.
 */
package app.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.activity.MirrorUiActions;
import app.idol.model.GalleryFilterType;
import app.mirror.binding.GalleryTabBinding;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter4.BaseQuickAdapter;

public final class TabAdapter extends BaseQuickAdapter {
    public final MirrorUiActions clickHandler;
    /**
     * The adapter position of the highlighted tab, compared with each bound position.
     */
    public int selectedIndex;

    public TabAdapter(MirrorUiActions mirrorUiActions) {
        this.clickHandler = mirrorUiActions;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i2, Object obj) {
        GalleryFilterType galleryFilterType = (GalleryFilterType) obj;
        TabHolder tabHolder = (TabHolder) viewHolder;
        Intrinsics.checkNotNullParameter(tabHolder, "holder");
        if (galleryFilterType != null) {
            boolean z = i2 == this.selectedIndex;
            MirrorUiActions mirrorUiActions = this.clickHandler;
            // Throws if no click handler was given, because every tab needs one.
            Intrinsics.checkNotNullParameter(mirrorUiActions, "onClick");
            GalleryTabBinding galleryTabBinding = tabHolder.binding;
            galleryTabBinding.tvTab.setText(galleryFilterType.getTitle());
            tabHolder.updateSelection(z);
            View root = galleryTabBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            root.setOnClickListener(new ClickListener(tabHolder, mirrorUiActions, galleryFilterType, 1));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i2, Object obj, List list) {
        TabHolder tabHolder = (TabHolder) viewHolder;
        GalleryFilterType galleryFilterType = (GalleryFilterType) obj;
        // The partial bind only restyles; any other payload list, including an empty one, falls
        // through to the full bind.
        if (list.contains("selection_state")) {
            tabHolder.updateSelection(i2 == this.selectedIndex);
        } else {
            onBindViewHolder(tabHolder, i2, galleryFilterType);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i2) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        GalleryTabBinding inflate = GalleryTabBinding.inflate(from, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new TabHolder(inflate);
    }
}
