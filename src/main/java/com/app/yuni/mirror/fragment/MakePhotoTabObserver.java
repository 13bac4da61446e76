package com.app.yuni.mirror.fragment;

import java.util.List;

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
        // hasMore records whether tabIndex is the selected tab. Both branches refresh itemCount
        // from the view model.
        switch (this.type) {
            case 0:
                List list = (List) obj;
                // An empty list leaves itemCount and the shown state unchanged.
                if (!list.isEmpty()) {
                    MirrorMakePhotoFragment mirrorMakePhotoFragment = this.fragment;
                    mirrorMakePhotoFragment.itemCount = mirrorMakePhotoFragment.getViewModel2().getTabItems(mirrorMakePhotoFragment.tabIndex).size();
                    if (mirrorMakePhotoFragment.hasMore) {
                        mirrorMakePhotoFragment.onTabShown();
                    }
                }
                return Unit.INSTANCE;
            default:
                int intValue = ((Integer) obj).intValue();
                MirrorMakePhotoFragment mirrorMakePhotoFragment2 = this.fragment;
                boolean isSelected = intValue == mirrorMakePhotoFragment2.tabIndex;
                // Acts only when the selection changes, so repeated emissions of the same index do
                // nothing.
                if (isSelected != mirrorMakePhotoFragment2.hasMore) {
                    mirrorMakePhotoFragment2.hasMore = isSelected;
                    if (isSelected) {
                        mirrorMakePhotoFragment2.itemCount = mirrorMakePhotoFragment2.getViewModel2().getTabItems(mirrorMakePhotoFragment2.tabIndex).size();
                        // The tab is shown only when there is something to display: tab items or a
                        // non-empty mediaList.
                        if (mirrorMakePhotoFragment2.itemCount > 0 || !mirrorMakePhotoFragment2.mediaList.isEmpty()) {
                            mirrorMakePhotoFragment2.onTabShown();
                        }
                    } else {
                        mirrorMakePhotoFragment2.onTabHidden();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
