package app.base.activity;

import app.gallery.adapter.GalleryPhotoAdapter;
import app.gallery.adapter.MirrorPhotoAdapter;
import app.idol.model.GalleryDetailPage;
import app.mirror.binding.GalleryPageFragmentBinding;
import app.mirror.binding.PhotoListBinding;
import functions.ResultCallback;

import com.app.yuni.mirror.activity.MirrorPhotoListActivity;
import com.app.yuni.mirror.fragment.MirrorGalleryFragment;
import com.core.base.ktx.AppLogger;
import com.kingja.loadsir.core.LoadService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Handles a successful load for two screens. Kind 0 receives a List for the photo list activity,
 * and any other kind receives a GalleryDetailPage for the gallery fragment. When append is true,
 * the results go after the items already shown; when false, they replace them.
 */
public final class ListLoadCallback implements ResultCallback {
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
        kotlin.p_2 unit = kotlin.p_2.a;
        int kind = this.kind;
        boolean append = this.append;
        Object target = this.target;
        switch (kind) {
            case 0:
                MirrorPhotoListActivity mirrorPhotoListActivity = (MirrorPhotoListActivity) target;
                kotlin.e_2 photoAdapterLazy = mirrorPhotoListActivity.photoAdapter;
                AppLogger.debug(mirrorPhotoListActivity, "获取卡片列表成功，idolId=" + mirrorPhotoListActivity.idolId + ", count=" + ((List) obj).size());
                if (append) {
                    // The new page is added to a list built from the current adapter items, and
                    // that list is handed to the adapter as a whole.
                    ArrayList mergedItems = kotlin.collections.n_2.r0((Collection) ((MirrorPhotoAdapter) photoAdapterLazy.getValue()).a);
                    mergedItems.addAll((Collection) obj);
                    ((MirrorPhotoAdapter) photoAdapterLazy.getValue()).g(mergedItems);
                    ((PhotoListBinding) mirrorPhotoListActivity.getBinding()).refreshLayout.l();
                    // Here an empty appended page is what triggers the extra refreshLayout call.
                    // The gallery branch decides the same thing from hasNextPage instead.
                    if (((List) obj).isEmpty()) {
                        ((PhotoListBinding) mirrorPhotoListActivity.getBinding()).refreshLayout.m();
                    }
                } else {
                    ((MirrorPhotoAdapter) photoAdapterLazy.getValue()).g((List) obj);
                    ((PhotoListBinding) mirrorPhotoListActivity.getBinding()).refreshLayout.o();
                    ((PhotoListBinding) mirrorPhotoListActivity.getBinding()).refreshLayout.v(false);
                }
                return unit;
            default:
                MirrorGalleryFragment mirrorGalleryFragment = (MirrorGalleryFragment) target;
                kotlin.e_2 galleryAdapterLazy = mirrorGalleryFragment.galleryAdapter;
                AppLogger.debug(mirrorGalleryFragment, "获取图册详细列表成功，typeCode=" + mirrorGalleryFragment.typeCode + ", total=" + ((GalleryDetailPage) obj).getTotal() + ", listSize=" + ((GalleryDetailPage) obj).getList().size());
                // Whether the empty or success state is shown depends only on this page's list,
                // even when appending.
                if (!((Collection) ((GalleryDetailPage) obj).getList()).isEmpty()) {
                    LoadService loadService = mirrorGalleryFragment.loadService;
                    if (loadService != null) {
                        loadService.showSuccess();
                    }
                } else {
                    mirrorGalleryFragment.showEmpty();
                }
                if (append) {
                    ArrayList mergedPageItems = kotlin.collections.n_2.r0((Collection) ((GalleryPhotoAdapter) galleryAdapterLazy.getValue()).a);
                    mergedPageItems.addAll((Collection) ((GalleryDetailPage) obj).getList());
                    ((GalleryPhotoAdapter) galleryAdapterLazy.getValue()).g(mergedPageItems);
                    m3.a_2 viewBinding = mirrorGalleryFragment.binding;
                    ((GalleryPageFragmentBinding) viewBinding).refreshLayout.l();
                    if (!((GalleryDetailPage) obj).getHasNextPage()) {
                        m3.a_2 viewBinding2 = mirrorGalleryFragment.binding;
                        ((GalleryPageFragmentBinding) viewBinding2).refreshLayout.m();
                    }
                } else {
                    ((GalleryPhotoAdapter) galleryAdapterLazy.getValue()).g(((GalleryDetailPage) obj).getList());
                    m3.a_2 viewBinding3 = mirrorGalleryFragment.binding;
                    ((GalleryPageFragmentBinding) viewBinding3).refreshLayout.o();
                    m3.a_2 viewBinding4 = mirrorGalleryFragment.binding;
                    ((GalleryPageFragmentBinding) viewBinding4).refreshLayout.v(false);
                }
                // Advances after every load in this branch, whether it replaced or appended and
                // whether the page was empty or not. Kind 0 keeps no page counter here.
                mirrorGalleryFragment.pageNumber++;
                return unit;
        }
    }
}
