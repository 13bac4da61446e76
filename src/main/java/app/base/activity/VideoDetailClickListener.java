/*
 * Handles clicks on a video detail activity: action 0 closes it, and any other action requests
 * media and storage permissions. The request gets three callbacks: a VideoDetailCallback of kind
 * 0, DeleteResultCallback.NO_OP, which ignores its argument, and one more built with the activity.
 */
package app.base.activity;

import android.view.View;

import androidx.media3.common.n0_2;

import permissions.PermissionManager;

import com.app.yuni.mirror.activity.MirrorVideoDetailActivity;
import com.hjq.permissions.permission.base.IPermission;

public final class VideoDetailClickListener implements View.OnClickListener {
    public final int action;
    public final MirrorVideoDetailActivity activity;

    public VideoDetailClickListener(MirrorVideoDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        MirrorVideoDetailActivity mirrorVideoDetailActivity = this.activity;
        switch (action) {
            case 0:
                mirrorVideoDetailActivity.finish();
                return;
            default:
                // Both permissions are asked for in a single request, not one after the other.
                permission.PermissionManager.request(mirrorVideoDetailActivity, new IPermission[]{PermissionManager.mediaPermission(), PermissionManager.storagePermission()}, new VideoDetailCallback(0, mirrorVideoDetailActivity), DeleteResultCallback.NO_OP, new n0_2(2, mirrorVideoDetailActivity));
                return;
        }
    }
}
