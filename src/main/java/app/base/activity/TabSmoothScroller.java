/*
 * Animates the tab list toward a target tab, and once that tab's view is found, replaces the
 * horizontal distance so the tab's decorated left edge ends one third of rvTabs' width from the
 * left.
 */
package app.base.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

import app.mirror.binding.GalleryDetailActivityBinding;

import kotlin.jvm.internal.Intrinsics;

import com.app.yuni.mirror.activity.MirrorGalleryDetailActivity;

/**
 * {@link LinearSmoothScroller} для плавной прокрутки RecyclerView с вкладками (набор вкладок в шапке),
 * останавливающий вкладку на трети ширины списка от левого края.
 */
public final class TabSmoothScroller extends LinearSmoothScroller {

    public final MirrorGalleryDetailActivity activity;
    public final LinearLayoutManager manager;

    public TabSmoothScroller(MirrorGalleryDetailActivity activity, LinearLayoutManager linearLayoutManager) {
        super(activity);
        this.activity = activity;
        this.manager = linearLayoutManager;
    }

    @Override
    public final int calculateDxToMakeVisible(View view, int snapPreference) {
        Intrinsics.checkNotNullParameter(view, "view");
        // snapPreference is ignored. With width 900 and decoratedLeft 500 it returns -200, which
        // moves the view 200 px left onto the 300 px line.
        int decoratedLeft = this.manager.getDecoratedLeft(view);
        return ((GalleryDetailActivityBinding) this.activity.getBinding()).rvTabs.getWidth() / 3 - decoratedLeft;
    }
}
