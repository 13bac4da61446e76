package com.app.yuni.filepicker;

import app.filepicker.album.AlbumPickerActivity;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import bi.f;

import com.google.android.material.tabs.b_2;

/**
 * type 0 drives the media-type filter tabs, 1 a ViewPager, 2 a ViewPager2, and any other type
 * restyles album tabs through bindTabView.
 */
public final class FilePickerTabListener implements mc.d_2 {
    public final int type;
    public final Object target;

    public FilePickerTabListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    private final void onFilterTabReselected(b_2 tab) {
    }

    private final void onFilterTabUnselected(b_2 tab) {
    }

    private final void onPagerTabReselected(b_2 tab) {
    }

    private final void onPagerTabUnselected(b_2 tab) {
    }

    private final void onPager2TabReselected(b_2 tab) {
    }

    private final void onPager2TabUnselected(b_2 tab) {
    }

    @Override
    public final void a(b_2 tab) {
        switch (this.type) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            default:
                f.f(tab, "tab");
                AlbumPickerActivity.bindTabView(tab, true);
                break;
        }
    }

    @Override
    public final void b(b_2 tab) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Reload the media list when the tab switches to another type
                FilePickerFragment this$0 = (FilePickerFragment) obj;
                String str = tab != null ? tab.a : null;
                if (f.a(str, "all")) {
                    // "all" takes its type from the view model's selectType rather than a fixed
                    // string.
                    if (!f.a(this$0.currentType, this$0.getViewModel().selectType.getValue())) {
                        this$0.currentType = (String) this$0.getViewModel().selectType.getValue();
                        this$0.reloadMedia();
                        return;
                    }
                    return;
                } else if (f.a(str, "video")) {
                    if (!f.a(this$0.currentType, "video")) {
                        this$0.currentType = "video";
                        this$0.reloadMedia();
                        return;
                    }
                    return;
                } else if (f.a(str, "image")) {
                    if (!f.a(this$0.currentType, "image")) {
                        this$0.currentType = "image";
                        this$0.reloadMedia();
                        return;
                    }
                    return;
                } else if (f.a(str, "gif") && !f.a(this$0.currentType, "gif")) {
                    this$0.currentType = "gif";
                    this$0.reloadMedia();
                    return;
                } else {
                    return;
                }
            case 1:
                ViewPager this$02 = (ViewPager) obj;
                // Jumps without a smooth scroll.
                this$02.setCurrentItem(tab.e);
                return;
            case 2:
                ViewPager2 this$03 = (ViewPager2) obj;
                // true requests a smooth scroll.
                this$03.setCurrentItem(tab.e, true);
                return;
            default:
                f.f(tab, "tab");
                AlbumPickerActivity.bindTabView(tab, true);
                return;
        }
    }

    @Override
    public final void c(b_2 tab) {
        switch (this.type) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            default:
                f.f(tab, "tab");
                AlbumPickerActivity.bindTabView(tab, false);
                break;
        }
    }
}
