/*
 * Supplies the pages of a ViewPager2 for the album picker. The page count comes from the mutable
 * count field, which is read on every call. Each page's fragment is built by the host activity's
 * createFragment.
 */
package app.filepicker.album;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class AlbumPagerAdapter extends FragmentStateAdapter
{
    public final AlbumPickerActivity host;
    public int count;

    public AlbumPagerAdapter(AlbumPickerActivity host, int count) {
        super(host);
        this.host = host;
        this.count = count;
    }

    public Fragment createFragment(int position) {
        return host.createFragment(position);
    }

    public int getItemCount() {
        return count;
    }
}
