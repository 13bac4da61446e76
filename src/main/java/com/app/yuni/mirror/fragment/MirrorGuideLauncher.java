/*
 * Action callback for MirrorBannerDetailFragment with two modes chosen by type. Type 0 asks
 * PermissionManager for the read-media image and video permissions and passes it a new type-1
 * launcher for the same fragment as one of its callbacks. Type 1 builds route parameters from the
 * fragment's template fields, navigates to the make-photo activity with them and then dismisses
 * the fragment.
 */
package com.app.yuni.mirror.fragment;

import com.app.yuni.mirror.entity.MirrorMakeGuideInfo;
import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.functions.Function0;

import app.activity.ActionDispatcher;
import app.activity.ResultDispatcher;

import com.app.yuni.libutil.ToastUtil;

import kotlin.Pair;
import kotlin.Unit;

import permission.PermissionManager;

import com.hjq.permissions.permission.PermissionLists;

public final class MirrorGuideLauncher implements Function0 {
    public final int type;
    public final MirrorBannerDetailFragment fragment;

    public MirrorGuideLauncher(MirrorBannerDetailFragment mirrorBannerDetailFragment, int type) {
        this.type = type;
        this.fragment = mirrorBannerDetailFragment;
    }

    // Type 0 requests the permissions, any other type opens the make-photo screen.
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.type) {
            case 0:
                MirrorBannerDetailFragment mirrorBannerDetailFragment = this.fragment;
                // The nested launcher uses type 1, so this call never leads back into the
                // permission request.
                PermissionManager.request(mirrorBannerDetailFragment, new IPermission[]{PermissionLists.getReadMediaImagesPermission(), PermissionLists.getReadMediaVideoPermission()}, new MirrorGuideLauncher(mirrorBannerDetailFragment, 1), new ResultDispatcher(21), new ActionDispatcher(11, mirrorBannerDetailFragment));
                break;
            default:
                MirrorBannerDetailFragment mirrorBannerDetailFragment2 = this.fragment;
                // templateId and tokenCost are always sent; the cast relies on mutableListOf
                // returning an ArrayList.
                ArrayList routeParams = (ArrayList) kotlin.collections.CollectionsKt.mutableListOf(new Pair("templateId", mirrorBannerDetailFragment2.templateId), new Pair("tokenCost", mirrorBannerDetailFragment2.tokenCost));
                MirrorMakeGuideInfo mirrorMakeGuideInfo = mirrorBannerDetailFragment2.makeGuideInfo;
                // makeGuideInfo is appended only when non-null, so the route never carries a null
                // entry for it.
                if (mirrorMakeGuideInfo != null) {
                    routeParams.add(new Pair("makeGuideInfo", mirrorMakeGuideInfo));
                }
                // The list becomes an array so it can be spread into navigate's varargs;
                // Arrays.copyOf makes a same-length copy.
                Pair[] pairArr = (Pair[]) routeParams.toArray(new Pair[0]);
                ToastUtil.navigate("/module_mirror/MirrorMakePhotoActivity", Arrays.copyOf(pairArr, pairArr.length));
                // Closes the detail fragment once navigation has been requested.
                mirrorBannerDetailFragment2.dismiss();
                break;
        }
        return unit;
    }
}
