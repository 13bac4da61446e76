/*
 * A pager callback that acts only for the pager its TabLayout currently holds.
 */
package app.ui.tabs;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.j_2;

import com.google.android.material.tabs.TabLayout;

public final class PagerAttachListener implements j_2 {
    public final TabLayout tabLayout;

    public PagerAttachListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override // androidx.viewpager.widget.j_2
    public final void b(ViewPager viewPager) {
        TabLayout tabLayout = this.tabLayout;
        // The identity check ignores callbacks from any other ViewPager, so tabLayout.j() runs
        // only for the pager stored in tabLayout.O.
        if (tabLayout.O == viewPager) {
            tabLayout.j();
        }
    }
}
