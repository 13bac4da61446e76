/*
 * Handles clicks on a gallery preview activity's controls, chosen by action: 0 closes the
 * activity, 1 deletes the current work, 2 saves its media, and any other action opens the remake
 * menu dialog. Each branch reads the current item from the activity at click time, so it acts on
 * whatever item is shown then. Delete results go to a GalleryDeleteResultCallback. The dialog's
 * remake and share entries are wired to GalleryPreviewActionRunnable kinds 0 and 1.
 */
package app.base.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import callbacks.MirrorCallback;

import com.app.yuni.libutil.ToastUtil;
import com.app.yuni.mirror.activity.MirrorGalleryPreviewActivity;
import com.app.yuni.mirror.entity.GalleryDetailItem;
import com.app.yuni.mirror.fragment.MirrorRemakeDialog;
import com.app.yuni.mirror.vm.GalleryViewModel;
import com.hjq.permissions.permission.base.IPermission;

public final class GalleryPreviewClickListener implements View.OnClickListener {
    public final int action;
    public final MirrorGalleryPreviewActivity activity;

    public GalleryPreviewClickListener(MirrorGalleryPreviewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        MirrorGalleryPreviewActivity mirrorGalleryPreviewActivity = this.activity;
        switch (action) {
            case 0:
                mirrorGalleryPreviewActivity.finish();
                return;
            case 1:
                GalleryDetailItem galleryDetailItem = mirrorGalleryPreviewActivity.getGalleryItem();
                int bizId = galleryDetailItem != null ? galleryDetailItem.getBizId() : 0;
                // Only positive IDs reach the repository; a missing item yields 0 and, like any
                // negative ID, shows an invalid-work-ID toast.
                if (bizId > 0) {
                    // Observing with the activity as lifecycle owner ties delivery of the delete
                    // result to the activity's lifetime.
                    androidx.lifecycle.FlowLiveDataConversions.asLiveData(((GalleryViewModel) mirrorGalleryPreviewActivity.getViewModel()).repository.deleteUserWork(bizId)).observe(mirrorGalleryPreviewActivity, new GalleryDeleteResultCallback(mirrorGalleryPreviewActivity)::invoke);
                } else {
                    ToastUtil.showToast("无效的作品ID");
                }
                return;
            case 2:
                // Before Android 10 saving needs the legacy write permission
                if (Build.VERSION.SDK_INT < 29
                        && ContextCompat.checkSelfPermission(mirrorGalleryPreviewActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    // A check result other than 0 (PERMISSION_GRANTED) leads here. The write
                    // permission is requested with three callbacks, and saveMedia is not called
                    // directly on this path.
                    permission.PermissionManager.request(mirrorGalleryPreviewActivity, new IPermission[]{com.hjq.permissions.permission.PermissionLists.getWriteExternalStoragePermission()}, new androidx.work.impl.n_2(3, mirrorGalleryPreviewActivity), new MirrorCallback(4), new GalleryPreviewCallback(mirrorGalleryPreviewActivity, 2));
                } else {
                    // On Android 10 and later, or when the permission is already granted, the
                    // media is saved immediately.
                    mirrorGalleryPreviewActivity.saveMedia();
                }
                return;
            default:
                FragmentManager supportFragmentManager = mirrorGalleryPreviewActivity.getSupportFragmentManager();
                MirrorRemakeDialog mirrorRemakeDialog = new MirrorRemakeDialog();
                Bundle bundle = new Bundle();
                GalleryDetailItem galleryDetailItem2 = mirrorGalleryPreviewActivity.getGalleryItem();
                if (galleryDetailItem2 != null) {
                    // Each argument is added only when an item exists, so with no current item the
                    // dialog receives an empty bundle.
                    bundle.putLong("remainingRemakeCount", galleryDetailItem2.getRemainingRemakeCount());
                }
                GalleryDetailItem galleryDetailItem3 = mirrorGalleryPreviewActivity.getGalleryItem();
                if (galleryDetailItem3 != null) {
                    bundle.putLong("token", galleryDetailItem3.getToken());
                }
                mirrorRemakeDialog.setArguments(bundle);
                mirrorRemakeDialog.onRemakeClick = new GalleryPreviewActionRunnable(mirrorGalleryPreviewActivity, 0);
                mirrorRemakeDialog.onShareClick = new GalleryPreviewActionRunnable(mirrorGalleryPreviewActivity, 1);
                // The dialog is shown through the activity's fragment manager under a fixed tag.
                ToastUtil.showDialog(supportFragmentManager, mirrorRemakeDialog, "MirrorImagePreviewMenuDialogFragment", false);
                return;
        }
    }
}
