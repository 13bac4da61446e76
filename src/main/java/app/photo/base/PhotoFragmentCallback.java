/*
 * Kotlin function callback that, for one PhotoFragment, reacts either to a new list of tabs or to
 * a newly selected tab index, depending on kind. Both paths recount the entities for the
 * fragment's tab from its view model, then reload or clear the fragment's list. totalCount and
 * dataLoaded are fragment state that is read and written here.
 */
package app.photo.base;

import kotlin.jvm.functions.Function1;

import com.app.yuni.photo.fragment.PhotoFragment;

import java.util.List;

import kotlin.Unit;

public final class PhotoFragmentCallback implements Function1 {
    // 0：收到标签列表；其它：收到选中的位置
    public final int kind;
    public final PhotoFragment fragment;

    public PhotoFragmentCallback(PhotoFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object o) {
        switch (kind) {
            case 0: {
                // An empty list changes nothing; a reload happens only if this tab is currently
                // loaded.
                List<Integer> tabs = (List<Integer>) o;
                if (!tabs.isEmpty()) {
                    fragment.totalCount = fragment.getViewModel().getEntitiesForTab(fragment.tabIndex).size();
                    if (fragment.dataLoaded) {
                        fragment.reloadData();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                int selectedIndex = (Integer) o;
                // Acts only when the selection state changes: with tabIndex 2, index 2 while not
                // loaded marks the tab loaded and reloads if it has entities or the list already
                // holds media; any other index while loaded clears the list.
                boolean selected = selectedIndex == fragment.tabIndex;
                if (selected != fragment.dataLoaded) {
                    fragment.dataLoaded = selected;
                    if (selected) {
                        if ((fragment.totalCount = fragment.getViewModel().getEntitiesForTab(fragment.tabIndex).size()) > 0
                                || !fragment.getMediaList().isEmpty()) {
                            fragment.reloadData();
                        }
                    } else {
                        fragment.clearList();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
