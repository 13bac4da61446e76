/*
 * The same scroll handling as the ViewPager2 listener, for the older ViewPager callback interface.
 * The TabLayout is held weakly, and every event is dropped once it has been collected. Both state
 * fields start at 0, and each state change is copied into tabLayout.S.
 */
package app.ui.tabs;

import androidx.viewpager.widget.k_2;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class WeakPageChangeListener implements k_2 {
    public final WeakReference layoutRef;
    public int previousScrollState;
    public int scrollState;

    public WeakPageChangeListener(TabLayout tabLayout) {
        this.layoutRef = new WeakReference(tabLayout);
    }

    @Override // androidx.viewpager.widget.k_2
    public final void a(float positionOffset, int position) {
        TabLayout tabLayout = (TabLayout) this.layoutRef.get();
        if (tabLayout != null) {
            int state = this.scrollState;
            boolean updateText = true;
            boolean updateIndicator = true;
            // A settle that did not come from a drag leaves the text alone. A settle straight from
            // idle also leaves the indicator alone.
            if (state == 2 && this.previousScrollState != 1) {
                updateText = false;
            }
            if (state == 2 && this.previousScrollState == 0) {
                updateIndicator = false;
            }
            tabLayout.l(position, positionOffset, updateText, updateIndicator, false);
        }
    }

    @Override // androidx.viewpager.widget.k_2
    public final void onPageScrollStateChanged(int state) {
        // The prior state is shifted first, so the checks in a(...) can tell which state preceded
        // settling.
        this.previousScrollState = this.scrollState;
        this.scrollState = state;
        TabLayout tabLayout = (TabLayout) this.layoutRef.get();
        if (tabLayout != null) {
            tabLayout.S = this.scrollState;
        }
    }
}
