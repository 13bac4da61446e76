/*
 * Forwards ViewPager2 page events to a TabLayout held only through a WeakReference, so the
 * callback does not keep the layout alive. Scroll states follow ViewPager2: 0 is idle, 1 is
 * dragging, 2 is settling. Each state change is remembered along with the one before it and copied
 * into tabLayout.S, which TabIndicatorLayout.moveIndicatorTo reads. The pair of states decides
 * which updates are passed to tabLayout.l and tabLayout.k.
 */
package app.ui.tabs;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class ViewPager2TabPageListener extends ViewPager2.OnPageChangeCallback {
    public final WeakReference layoutRef;
    public int scrollState;
    public int previousScrollState;

    public ViewPager2TabPageListener(TabLayout tabLayout) {
        this.layoutRef = new WeakReference(tabLayout);
        this.scrollState = 0;
        this.previousScrollState = 0;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // The previous state must be saved before it is overwritten, because the settling checks
        // below compare against it.
        this.previousScrollState = this.scrollState;
        this.scrollState = state;
        TabLayout tabLayout = (TabLayout) this.layoutRef.get();
        // Once the TabLayout has been collected, every event is dropped silently.
        if (tabLayout != null) {
            tabLayout.S = this.scrollState;
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        TabLayout tabLayout = (TabLayout) this.layoutRef.get();
        if (tabLayout != null) {
            int state = this.scrollState;
            boolean updateText = true;
            boolean updateIndicator = true;
            // Settling that did not follow a drag clears updateText. Settling straight from idle
            // also clears updateIndicator.
            if (state == 2 && this.previousScrollState != 1) {
                updateText = false;
            }
            if (state == 2 && this.previousScrollState == 0) {
                updateIndicator = false;
            }
            tabLayout.l(position, positionOffset, updateText, updateIndicator, false);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        TabLayout tabLayout = (TabLayout) this.layoutRef.get();
        // Ignores a page already selected and any position at or beyond the tab count, so it never
        // asks for a tab that does not exist.
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
            int state = this.scrollState;
            boolean updateIndicator = true;
            // The indicator is updated only when idle or when settling straight from idle. During
            // a drag, the scroll callbacks have already moved it.
            if (!(state == 0 || (state == 2 && this.previousScrollState == 0))) {
                updateIndicator = false;
            }
            tabLayout.k(tabLayout.h(position), updateIndicator);
        }
    }
}
