/*
 * Callback bound to a MirrorGalleryDetailActivity. Case 0 logs a failed gallery-type fetch. Every
 * other case replaces the activity's items with the delivered list, refreshes the tab adapter and
 * clamps its selection, installs a new pager adapter, and then moves the pager and the tabs to the
 * activity's selected index, clamped to the new list.
 */
package app.base.activity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.app.yuni.libutil.MirrorDetailPagerAdapter;
import com.app.yuni.mirror.activity.MirrorGalleryDetailActivity;
import com.core.base.ktx.AppLogger;
import app.gallery.adapter.TabAdapter;
import app.mirror.binding.GalleryDetailActivityBinding;
import kotlin.Unit;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.List;

public final class MirrorDetailCallback implements Function1 {
    public final int caseId;
    public final MirrorGalleryDetailActivity activity;

    public MirrorDetailCallback(MirrorGalleryDetailActivity mirrorGalleryDetailActivity, int caseId) {
        this.caseId = caseId;
        this.activity = mirrorGalleryDetailActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                String str = (String) obj;
                MirrorGalleryDetailActivity mirrorGalleryDetailActivity = this.activity;
                int marker = MirrorGalleryDetailActivity.defaultFlag;
                // A null error message is logged as an empty suffix instead of the text "null".
                if (str == null) {
                    str = "";
                }
                AppLogger.log(mirrorGalleryDetailActivity, "获取图册类型失败: ".concat(str));
                return Unit.INSTANCE;
            default:
                List list = (List) obj;
                MirrorGalleryDetailActivity mirrorGalleryDetailActivity2 = this.activity;
                List arrayList = mirrorGalleryDetailActivity2.getItems();
                // The activity's list is cleared and refilled in place, not replaced. A null
                // argument throws after the clear and leaves the list empty.
                arrayList.clear();
                Intrinsics.checkNotNull(list);
                arrayList.addAll(list);
                TabAdapter tabAdapter = (TabAdapter) ((Lazy) mirrorGalleryDetailActivity2.getAdapterLazy()).getValue();
                tabAdapter.getClass();
                Intrinsics.checkNotNullParameter(arrayList, "newItems");
                // The adapter gets a copy, so later changes to the activity's list do not reach it
                // until the next update.
                tabAdapter.setItems(CollectionsKt.toList(arrayList));
                // Clamps the tab selection. For example, 5 with three items becomes 2, and -1
                // becomes 0. An empty list sets it to -1.
                tabAdapter.selectedIndex = tabAdapter.getItems().isEmpty() ? -1 : RangesKt.coerceIn(tabAdapter.selectedIndex, 0, CollectionsKt.getLastIndex(tabAdapter.getItems()));
                ((GalleryDetailActivityBinding) mirrorGalleryDetailActivity2.getBinding()).viewPager.setAdapter(new MirrorDetailPagerAdapter(mirrorGalleryDetailActivity2));
                // Skipped for an empty list, because the range 0 to -1 would make coerceIn throw.
                if (!arrayList.isEmpty()) {
                    int currentItem = RangesKt.coerceIn(mirrorGalleryDetailActivity2.getSelectedIndex(), 0, CollectionsKt.getLastIndex(arrayList));
                    ((GalleryDetailActivityBinding) mirrorGalleryDetailActivity2.getBinding()).viewPager.setCurrentItem(currentItem, false);
                    mirrorGalleryDetailActivity2.selectTab(currentItem, false);
                }
                return Unit.INSTANCE;
        }
    }
}
