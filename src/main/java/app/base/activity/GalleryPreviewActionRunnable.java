/*
 * Runs one of two actions for a gallery preview activity, chosen by kind. Kind 0 asks the view
 * model's repository to remake the current work. Any other kind resolves the current item's media
 * URL and hands it to the view model to download and share. The preview click listener's remake
 * menu creates one instance of each kind, for its remake and share entries.
 */
package app.base.activity;

import callbacks.MirrorCallback;
import kotlin.jvm.functions.Function0;

import com.app.yuni.libutil.ToastUtil;
import com.app.yuni.mirror.activity.MirrorGalleryPreviewActivity;
import com.app.yuni.mirror.entity.GalleryDetailItem;
import com.app.yuni.mirror.vm.GalleryViewModel;

public final class GalleryPreviewActionRunnable implements Function0 {
    public final int kind;
    public final MirrorGalleryPreviewActivity activity;

    public GalleryPreviewActionRunnable(MirrorGalleryPreviewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        MirrorGalleryPreviewActivity mirrorGalleryPreviewActivity = this.activity;
        switch (kind) {
            case 0:
                GalleryDetailItem galleryDetailItem = mirrorGalleryPreviewActivity.getGalleryItem();
                // With no current item the ID becomes 0, and the remake request is still sent with
                // that value.
                long bizId = galleryDetailItem != null ? galleryDetailItem.getBizId() : 0L;
                GalleryViewModel galleryViewModel = (GalleryViewModel) mirrorGalleryPreviewActivity.getViewModel();
                MirrorCallback errorCallback = new MirrorCallback(2);
                // The returned flow is converted to LiveData and observed with the activity as
                // lifecycle owner, so results stop arriving once the activity is destroyed.
                androidx.lifecycle.FlowLiveDataConversions.asLiveData(galleryViewModel.repository.remakeUserWork(bizId, errorCallback)).observe(mirrorGalleryPreviewActivity, new MirrorCallback(3)::invoke);
                return kotlin.Unit.INSTANCE;
            default:
                String resolveUrl = MirrorGalleryPreviewActivity.resolveUrl(mirrorGalleryPreviewActivity.getGalleryItem());
                // An empty resolved URL shows an invalid-share toast, and no download is started.
                if (resolveUrl.length() == 0) {
                    ToastUtil.showToast("分享内容无效");
                } else {
                    ((GalleryViewModel) mirrorGalleryPreviewActivity.getViewModel()).downloadAndShare(mirrorGalleryPreviewActivity, resolveUrl, mirrorGalleryPreviewActivity.getMediaType());
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
