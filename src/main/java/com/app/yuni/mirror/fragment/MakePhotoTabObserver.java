/*
 * Serves two subscriptions of MirrorMakePhotoFragment, chosen by type: type 0 reacts to the loaded
 * tab list and any other type to the selected tab index. Both refresh totalCount from the view
 * model's album items for the fragment's own tabIndex. hasMore holds whether this fragment's tab
 * is currently selected and gates every reload.
 */
package com.app.yuni.mirror.fragment;

import java.util.List;
import com.app.yuni.mirror.vm.MirrorMakePhotoViewModel;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class MakePhotoTabObserver implements Function1 {
    public final int type;
    public final MirrorMakePhotoFragment fragment;

    public MakePhotoTabObserver(MirrorMakePhotoFragment mirrorMakePhotoFragment, int type) {
        this.type = type;
        this.fragment = mirrorMakePhotoFragment;
    }

    // Type 0 receives the loaded tabs, any other type the currently selected tab index.
    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                List list = (List) obj;
                // An empty list changes nothing; otherwise the count is refreshed, and data is
                // reloaded only while this tab is selected.
                if (!list.isEmpty()) {
                    MirrorMakePhotoFragment mirrorMakePhotoFragment = this.fragment;
                    mirrorMakePhotoFragment.totalCount = ((MirrorMakePhotoViewModel) mirrorMakePhotoFragment.getViewModel()).getAlbumItems(mirrorMakePhotoFragment.tabIndex).size();
                    if (mirrorMakePhotoFragment.hasMore) {
                        mirrorMakePhotoFragment.reloadData();
                    }
                }
                return Unit.INSTANCE;
            default:
                int intValue = ((Integer) obj).intValue();
                MirrorMakePhotoFragment mirrorMakePhotoFragment2 = this.fragment;
                boolean isSelected = intValue == mirrorMakePhotoFragment2.tabIndex;
                // Acts only when the selection state flips: with tabIndex 2 and hasMore false,
                // receiving 2 sets hasMore and reloads, and a later 3 clears the list.
                if (isSelected != mirrorMakePhotoFragment2.hasMore) {
                    mirrorMakePhotoFragment2.hasMore = isSelected;
                    if (isSelected) {
                        mirrorMakePhotoFragment2.totalCount = ((MirrorMakePhotoViewModel) mirrorMakePhotoFragment2.getViewModel()).getAlbumItems(mirrorMakePhotoFragment2.tabIndex).size();
                        // The reload is skipped only when the album has no items and the shown
                        // list is already empty.
                        if (mirrorMakePhotoFragment2.totalCount > 0 || !mirrorMakePhotoFragment2.getMediaList().isEmpty()) {
                            mirrorMakePhotoFragment2.reloadData();
                        }
                    } else {
                        mirrorMakePhotoFragment2.clearList();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
