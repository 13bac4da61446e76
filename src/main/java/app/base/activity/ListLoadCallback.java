/*
 * Applies a loaded batch of items to a list screen: a photo-list activity for kind 0, which
 * receives a plain List, or a gallery fragment for any other kind, which receives a
 * GalleryDetailPage. The append flag chooses between two paths. A refresh replaces the adapter
 * list, while a load-more concatenates onto the current items. Each path then finishes the
 * matching refresh-layout state. The target must be of the type its kind expects, or the casts
 * throw.
 */
package app.base.activity;

import app.gallery.adapter.GalleryPhotoAdapter;
import app.gallery.adapter.MirrorPhotoAdapter;
import app.idol.model.GalleryDetailPage;
import app.mirror.binding.GalleryPageFragmentBinding;
import app.mirror.binding.PhotoListBinding;
import kotlin.jvm.functions.Function1;

import com.app.yuni.mirror.activity.MirrorPhotoListActivity;
import com.app.yuni.mirror.fragment.MirrorGalleryFragment;
import com.core.base.ktx.AppLogger;
import com.kingja.loadsir.core.LoadService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ListLoadCallback implements Function1 {
    public final int kind;
    public final Object target;
    public final boolean append;

    public ListLoadCallback(Object target, int kind, boolean append) {
        this.kind = kind;
        this.target = target;
        this.append = append;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int kind = this.kind;
        boolean append = this.append;
        Object target = this.target;
        switch (kind) {
            case 0:
                MirrorPhotoListActivity mirrorPhotoListActivity = (MirrorPhotoListActivity) target;
                MirrorPhotoAdapter photoAdapter = mirrorPhotoListActivity.getPhotoAdapter();
                AppLogger.debug(mirrorPhotoListActivity, "获取卡片列表成功，idolId=" + mirrorPhotoListActivity.idolId + ", count=" + ((List) obj).size());
                // Appending copies the adapter's current items into a new mutable list before
                // adding, so a fresh list is submitted; for example, 20 shown items plus 10 loaded
                // submits 30.
                if (append) {
                    List mergedItems = kotlin.collections.CollectionsKt.toMutableList((Collection) photoAdapter.getItems());
                    mergedItems.addAll((Collection) obj);
                    photoAdapter.submitList(mergedItems);
                    ((PhotoListBinding) mirrorPhotoListActivity.getBinding()).refreshLayout.finishLoadMore();
                    // For the photo list, an empty batch is the only signal that no more data
                    // exists.
                    if (((List) obj).isEmpty()) {
                        ((PhotoListBinding) mirrorPhotoListActivity.getBinding()).refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    photoAdapter.submitList((List) obj);
                    ((PhotoListBinding) mirrorPhotoListActivity.getBinding()).refreshLayout.finishRefresh();
                    ((PhotoListBinding) mirrorPhotoListActivity.getBinding()).refreshLayout.setNoMoreData(false);
                }
                return unit;
            default:
                MirrorGalleryFragment mirrorGalleryFragment = (MirrorGalleryFragment) target;
                GalleryPhotoAdapter galleryAdapter = mirrorGalleryFragment.getGalleryAdapter();
                AppLogger.debug(mirrorGalleryFragment, "获取图册详细列表成功，typeCode=" + mirrorGalleryFragment.typeCode + ", total=" + ((GalleryDetailPage) obj).getTotal() + ", listSize=" + ((GalleryDetailPage) obj).getList().size());
                // Whether the empty or success state is shown depends on this page's list, and
                // when appending also on the items already shown.
                if (!((Collection) ((GalleryDetailPage) obj).getList()).isEmpty() || (append && !((Collection) galleryAdapter.getItems()).isEmpty())) {
                    LoadService loadService = mirrorGalleryFragment.loadService;
                    // With no load service attached, the success state is skipped and only the
                    // list is updated.
                    if (loadService != null) {
                        loadService.showSuccess();
                    }
                } else {
                    mirrorGalleryFragment.showEmpty();
                }
                GalleryPageFragmentBinding galleryBinding = (GalleryPageFragmentBinding) mirrorGalleryFragment.binding;
                if (append) {
                    List mergedPageItems = kotlin.collections.CollectionsKt.toMutableList((Collection) galleryAdapter.getItems());
                    mergedPageItems.addAll((Collection) ((GalleryDetailPage) obj).getList());
                    galleryAdapter.submitList(mergedPageItems);
                    galleryBinding.refreshLayout.finishLoadMore();
                    // The gallery page ends load-more by its hasNextPage flag, not by an empty
                    // batch as the photo list does.
                    if (!((GalleryDetailPage) obj).getHasNextPage()) {
                        galleryBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    galleryAdapter.submitList(((GalleryDetailPage) obj).getList());
                    galleryBinding.refreshLayout.finishRefresh();
                    galleryBinding.refreshLayout.setNoMoreData(false);
                }
                // The page counter advances after every delivered page, on refresh and on append
                // alike.
                mirrorGalleryFragment.pageNumber++;
                return unit;
        }
    }
}
