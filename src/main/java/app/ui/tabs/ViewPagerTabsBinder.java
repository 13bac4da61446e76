/*
 * Rebuilds a TabLayout's tabs from a ViewPager2 adapter. populateTabs removes every tab and adds
 * one tab per adapter item, titled from the strategy's title list. It then selects the tab that
 * matches the pager's current page. Nothing is added while the adapter field is null, so the
 * layout is left empty.
 */
package app.ui.tabs;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.filepicker.album.AlbumPickerActivity;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import tabtitles.TabTitleStrategy;

/**
 * Binds a ViewPager2 to a TabLayout.
 */
public final class ViewPagerTabsBinder {

    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final TabTitleStrategy tabConfigurator;
    public RecyclerView.Adapter adapter;
    public boolean attached;

    public ViewPagerTabsBinder(
            TabLayout tabLayout,
            ViewPager2 viewPager,
            TabTitleStrategy tabConfigurator) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.tabConfigurator = tabConfigurator;
    }

    public final void populateTabs() {
        tabLayout.removeAllTabs();
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            int itemCount = adapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                com.google.android.material.tabs.TabLayout.Tab tab = tabLayout.newTab();
                // The titles are cast to ArrayList, so the strategy must hold an ArrayList there.
                ArrayList tabTitles = (ArrayList) tabConfigurator.titles;
                int pickerValue = AlbumPickerActivity.value;
                // Items beyond the title list get an empty title instead of failing. For example,
                // 4 items with 3 titles leave the last tab blank.
                String title = (String) CollectionsKt.getOrNull(tabTitles, i);
                if (title == null) {
                    title = "";
                }
                tab.setText(title);
                // Tabs are added without being selected, so building the list does not fire
                // selection for each one.
                tabLayout.addTab(tab, false);
            }
            if (itemCount > 0) {
                int lastIndex = tabLayout.getTabCount() - 1;
                // The current page is clamped to the last tab. A pager on page 5 with 3 tabs
                // selects tab 2.
                int selected = Math.min(viewPager.getCurrentItem(), lastIndex);
                // Reselecting the tab that is already selected is skipped.
                if (selected != tabLayout.getSelectedTabPosition()) {
                    tabLayout.selectTab(tabLayout.getTabAt(selected), true);
                }
            }
        }
    }
}
