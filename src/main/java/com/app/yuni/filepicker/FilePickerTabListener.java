/*
 * Serves four tab uses from one class, picked by `type`, with `target` cast to match. Type 0 turns
 * filter-tab selection into a media reload on `FilePickerFragment`. Type 1 drives a `ViewPager`,
 * and type 2 drives a `ViewPager2` with a smooth scroll. Any other type restyles tabs through
 * `AlbumPickerActivity.bindTabView`: true on select or reselect, false on unselect. Reselect and
 * unselect do nothing for types 0 to 2.
 */
package com.app.yuni.filepicker;

import app.filepicker.album.AlbumPickerActivity;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.tabs.TabLayout;

public final class FilePickerTabListener implements TabLayout.OnTabSelectedListener {
    public final int type;
    public final Object target;

    public FilePickerTabListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    private final void onFilterTabReselected(TabLayout.Tab tab) {
    }

    private final void onFilterTabUnselected(TabLayout.Tab tab) {
    }

    private final void onPagerTabReselected(TabLayout.Tab tab) {
    }

    private final void onPagerTabUnselected(TabLayout.Tab tab) {
    }

    private final void onPager2TabReselected(TabLayout.Tab tab) {
    }

    private final void onPager2TabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        switch (this.type) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            default:
                Intrinsics.checkNotNullParameter(tab, "tab");
                // A reselected tab gets the selected styling again, the same as a fresh selection.
                AlbumPickerActivity.bindTabView(tab, true);
                break;
        }
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Reload the media list when the tab switches to another type
                FilePickerFragment this$0 = (FilePickerFragment) obj;
                // A null tab yields a null tag, which matches no branch, so nothing reloads.
                Object str = tab != null ? tab.getTag() : null;
                if (Intrinsics.areEqual(str, "all")) {
                    // "all" adopts whatever filter the view model currently holds rather than a
                    // fixed string. It reloads only when `currentType` differs from that filter.
                    if (!Intrinsics.areEqual(this$0.currentType, this$0.getViewModel().getMediaTypeFilter().getValue())) {
                        this$0.currentType = (String) this$0.getViewModel().getMediaTypeFilter().getValue();
                        this$0.reloadMedia();
                        return;
                    }
                    return;
                } else if (Intrinsics.areEqual(str, "video")) {
                    // Each fixed type reloads only on a real change; for example, tapping "video"
                    // while `currentType` is already "video" does nothing.
                    if (!Intrinsics.areEqual(this$0.currentType, "video")) {
                        this$0.currentType = "video";
                        this$0.reloadMedia();
                        return;
                    }
                    return;
                } else if (Intrinsics.areEqual(str, "image")) {
                    if (!Intrinsics.areEqual(this$0.currentType, "image")) {
                        this$0.currentType = "image";
                        this$0.reloadMedia();
                        return;
                    }
                    return;
                } else if (Intrinsics.areEqual(str, "gif") && !Intrinsics.areEqual(this$0.currentType, "gif")) {
                    this$0.currentType = "gif";
                    this$0.reloadMedia();
                    return;
                } else {
                    return;
                }
            case 1:
                ViewPager this$02 = (ViewPager) obj;
                // The tab's position is used directly as the page index. Unlike type 0, these
                // branches read the tab without a null check, so the tab must not be null.
                this$02.setCurrentItem(tab.getPosition());
                return;
            case 2:
                ViewPager2 this$03 = (ViewPager2) obj;
                // `true` asks `ViewPager2` to animate the move to the page.
                this$03.setCurrentItem(tab.getPosition(), true);
                return;
            default:
                Intrinsics.checkNotNullParameter(tab, "tab");
                AlbumPickerActivity.bindTabView(tab, true);
                return;
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        switch (this.type) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            default:
                Intrinsics.checkNotNullParameter(tab, "tab");
                // `false` gives the tab its unselected styling.
                AlbumPickerActivity.bindTabView(tab, false);
                break;
        }
    }
}
