/*
 * Forwards each ViewPager2 page selection, by position, to the album picker activity's
 * onPageSelected.
 */
package app.filepicker.album;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final AlbumPickerActivity host;

    public PageChangeListener(AlbumPickerActivity host) {
        this.host = host;
    }

    public void onPageSelected(int position) {
        host.onPageSelected(position);
    }
}
