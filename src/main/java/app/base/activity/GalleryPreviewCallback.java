/*
 * Reacts to updates from the gallery preview screen, and the mode decides how the single argument
 * is read. Mode 0 reads it as a download percentage and mode 1 as a MirrorUiState; both update the
 * activity's binding views and return Unit. Any other mode reads it as a list of strings, builds a
 * j0_2 object from the activity, hands it the list and returns that object. The mode is fixed at
 * construction, so one instance serves one kind of update.
 */
package app.base.activity;

import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.mirror.binding.ImagePreviewActivityBinding;

import com.app.yuni.libutil.ToastUtil;
import com.app.yuni.mirror.activity.MirrorGalleryPreviewActivity;
import com.app.yuni.mirror.vm.GalleryViewModel;
import com.app.yuni.mirror.vm.MirrorEmptyState;
import com.app.yuni.mirror.vm.MirrorErrorState;
import com.app.yuni.mirror.vm.MirrorIdleState;
import com.app.yuni.mirror.vm.MirrorLoadingState;
import com.app.yuni.mirror.vm.MirrorSuccessState;
import com.app.yuni.mirror.vm.MirrorUiState;
import com.xiaomi.push.service.j0_2;

import java.util.List;

import kotlin.Unit;

public final class GalleryPreviewCallback implements Function1 {
    /**
     * Set once in the constructor. 0 selects the percentage branch, 1 selects the state branch,
     * and every other value falls to the default branch.
     */
    public final int mode;
    public final MirrorGalleryPreviewActivity activity;

    public GalleryPreviewCallback(MirrorGalleryPreviewActivity mirrorGalleryPreviewActivity, int mode) {
        this.mode = mode;
        this.activity = mirrorGalleryPreviewActivity;
    }

    @Override
    public final Object invoke(Object value) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        MirrorGalleryPreviewActivity mirrorGalleryPreviewActivity = this.activity;
        switch (mode) {
            case 0:
                // The value is joined into the text by string concatenation, so 42 shows as 下载中
                // 42%, and a null value prints as null instead of failing.
                Integer percent = (Integer) value;
                ((ImagePreviewActivityBinding) mirrorGalleryPreviewActivity.getBinding()).tvDownloadPercent.setText("下载中 " + percent + "%");
                return unit;
            case 1:
                MirrorUiState mirrorUiState = (MirrorUiState) value;
                // Idle hides the bottom bar (8 is View.GONE) and shows the download progress row
                // (0 is View.VISIBLE); the three states below do the reverse. A state that matches
                // no branch, such as MirrorLoadingState, leaves every view unchanged.
                if (mirrorUiState instanceof MirrorIdleState) {
                    ((ImagePreviewActivityBinding) mirrorGalleryPreviewActivity.getBinding()).llBottomBar.setVisibility(8);
                    ((ImagePreviewActivityBinding) mirrorGalleryPreviewActivity.getBinding()).llDownloadProgress.setVisibility(0);
                } else if (mirrorUiState instanceof MirrorSuccessState) {
                    ((ImagePreviewActivityBinding) mirrorGalleryPreviewActivity.getBinding()).llBottomBar.setVisibility(0);
                    ((ImagePreviewActivityBinding) mirrorGalleryPreviewActivity.getBinding()).llDownloadProgress.setVisibility(8);
                    MirrorSuccessState mirrorSuccessState = (MirrorSuccessState) mirrorUiState;
                    Uri uri = mirrorSuccessState.uri;
                    String urlType = mirrorSuccessState.urlType;
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType(Intrinsics.areEqual(urlType, "VIDEO") ? "video/*" : "image/*");
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the app that
                    // receives the share read the content Uri.
                    intent.addFlags(1);
                    // After the chooser starts, the status is set back to MirrorLoadingState. The
                    // empty and error branches do the same, so the observed value no longer holds
                    // a success, empty or error state that has already been handled.
                    mirrorGalleryPreviewActivity.startActivity(Intent.createChooser(intent, "分享"));
                    ((GalleryViewModel) mirrorGalleryPreviewActivity.getViewModel()).getStatus().setValue(MirrorLoadingState.INSTANCE);
                } else if (mirrorUiState instanceof MirrorEmptyState) {
                    ((ImagePreviewActivityBinding) mirrorGalleryPreviewActivity.getBinding()).llBottomBar.setVisibility(0);
                    ((ImagePreviewActivityBinding) mirrorGalleryPreviewActivity.getBinding()).llDownloadProgress.setVisibility(8);
                    // The toast text follows the activity's media type: VIDEO and PAG each get
                    // their own message, and every other value, null included, gets the image
                    // message.
                    String mediaType = mirrorGalleryPreviewActivity.getMediaType();
                    ToastUtil.showToast(Intrinsics.areEqual(mediaType, "VIDEO") ? "视频已保存到相册" : Intrinsics.areEqual(mediaType, "PAG") ? "动效已保存到相册" : "图片已保存到相册");
                    ((GalleryViewModel) mirrorGalleryPreviewActivity.getViewModel()).getStatus().setValue(MirrorLoadingState.INSTANCE);
                } else if (mirrorUiState instanceof MirrorErrorState) {
                    ((ImagePreviewActivityBinding) mirrorGalleryPreviewActivity.getBinding()).llBottomBar.setVisibility(0);
                    ((ImagePreviewActivityBinding) mirrorGalleryPreviewActivity.getBinding()).llDownloadProgress.setVisibility(8);
                    // The error state's message is shown exactly as the state carries it.
                    ToastUtil.showToast(((MirrorErrorState) mirrorUiState).message);
                    ((GalleryViewModel) mirrorGalleryPreviewActivity.getViewModel()).getStatus().setValue(MirrorLoadingState.INSTANCE);
                }
                return unit;
            default:
                List<String> list = (List) value;
                // Throws if the value is null, before any dialog object is built.
                Intrinsics.checkNotNullParameter(list, "deniedList");
                // The j0_2 instance is created on the activity, given the list through v, and then
                // w is called on it. It is returned instead of Unit, so callers of this mode
                // receive that object.
                j0_2 defaultDialog = new j0_2(mirrorGalleryPreviewActivity);
                defaultDialog.v(list);
                defaultDialog.w();
                return defaultDialog;
        }
    }
}
