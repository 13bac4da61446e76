/*
 * Handles two clicks on the avatar screen, picking one by the action code. Action 0 saves the
 * current avatar to the photo album. It first checks that no save is running and that there is an
 * avatar uri or a non-blank url. Below API 29 without the write-storage permission, it asks for
 * the permission and only saves if the permission is granted. Any other action opens the album for
 * a single-image pick, with cropping set by the activity.
 */
package com.app.yuni.mine.activity;

import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.app.yuni.libutil.ToastUtil;
import com.app.yuni.mine.R;
import com.hjq.permissions.permission.base.IPermission;

import java.time.format.DateTimeFormatter;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Pair;

import common.helpers.CommonUtils2;
import app.media2.MediaSaver;
import app.activity.ResultDispatcher;
import permission.AudioPermissionHelper;
import com.hjq.permissions.permission.PermissionLists;
import permission.PermissionManager;
import androidx.activity.result.ActivityResultLauncher;

public final class UpdateAvatarClickListener implements View.OnClickListener {
    public final int action;
    public final UpdateAvatarActivity activity;

    public UpdateAvatarClickListener(UpdateAvatarActivity updateAvatarActivity, int action) {
        this.action = action;
        this.activity = updateAvatarActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                UpdateAvatarActivity updateAvatarActivity = this.activity;
                AtomicLong counter = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                // A tap while a save is running is ignored, so only one save runs at a time.
                if (updateAvatarActivity.isSaving) {
                    return;
                }
                // There must be a local uri or a non-blank url before anything can be saved.
                if (updateAvatarActivity.avatarUri == null && kotlin.text.StringsKt.isBlank(updateAvatarActivity.avatarUrl)) {
                    String message = updateAvatarActivity.getString(R.string.mine_avatar_select_first_toast);
                    ToastUtil.showToast(message);
                    return;
                }
                DateTimeFormatter formatter = MediaSaver.timestampFormat;
                // Below Android 10 saving to the album needs the storage permission
                if (Build.VERSION.SDK_INT >= 29 || ContextCompat.checkSelfPermission(updateAvatarActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    // isSaving is checked again before saving; UpdateAvatarActionProvider action 0
                    // makes the same check on the permission path.
                    if (updateAvatarActivity.isSaving) {
                        return;
                    }
                    updateAvatarActivity.saveAvatarToAlbum();
                    return;
                } else {
                    // When the permission is granted, UpdateAvatarActionProvider action 0 runs the
                    // save. The other two handlers receive the remaining permission outcomes.
                    PermissionManager.request(updateAvatarActivity, new IPermission[]{PermissionLists.getWriteExternalStoragePermission()}, new UpdateAvatarActionProvider(updateAvatarActivity, 0), new ResultDispatcher(19), new PermissionDeniedHandler(updateAvatarActivity, 1));
                    return;
                }
            default:
                UpdateAvatarActivity updateAvatarActivity2 = this.activity;
                AtomicLong counter2 = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                ActivityResultLauncher launcher = updateAvatarActivity2.pickImageLauncher;
                // Single-select is forced, so the result handler's use of only the first picked
                // entity matches the request.
                Pair[] extras = {
                        new Pair<>("enableMultiSelect", Boolean.FALSE),
                        new Pair<>("enableCrop", updateAvatarActivity2.enableCrop)
                };
                ToastUtil.navigateForResult(updateAvatarActivity2, "/module_photo/PhotoAlbumActivity", launcher, extras);
                return;
        }
    }
}
