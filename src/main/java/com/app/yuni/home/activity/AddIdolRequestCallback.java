/*
 * Groups AddIdolActivity's request callbacks into one Function1, chosen by kind. Kinds 0 and 1
 * take an error message from a friend action; kind 1 is the callback that RemoveFriendAction
 * passes to removeIdolFriend. Kinds 2 and 3 handle the home friend list failure and success, kinds
 * 4 and 5 idol list failures, and any other kind idol list success. Every branch first clears its
 * in-progress flag on the activity (addFriendInProgress, isRequestingHomeFriendList or
 * requestingIdolList), so another request can start.
 */
package com.app.yuni.home.activity;

import com.app.yuni.home.R;
import com.app.yuni.home.vm.IdolViewModel;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.functions.Function1;
import com.app.yuni.libutil.ToastUtil;
import com.core.base.ktx.AppLogger;
import app.home.data.HomeFriendItemEntity;
import app.home.data.IdolPageEntity;
import permission.AudioPermissionHelper;
import kotlin.Unit;
import kotlin.text.StringsKt;
import app.session.SessionManager;

public final class AddIdolRequestCallback implements Function1 {
    public final int kind;
    public final AddIdolActivity activity;

    public AddIdolRequestCallback(AddIdolActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean z;
        String str;
        int kind = this.kind;
        String message = null;
        SessionManager sessionManager = SessionManager.instance;
        Unit unit = Unit.INSTANCE;
        AddIdolActivity activity = this.activity;
        switch (kind) {
            case 0:
                String str2 = (String) obj;
                // The flag is cleared before updateAddButton() so the button is redrawn for the
                // current idol in its normal state (null override).
                activity.addFriendInProgress = false;
                activity.updateAddButton(activity.findCurrentIdol(), null);
                // A null or blank message gives neither error feedback nor a toast; only the
                // button reset happens.
                if (str2 != null) {
                    if (!StringsKt.isBlank(str2)) {
                        str = str2;
                    } else {
                        str = null;
                    }
                    if (str != null) {
                        AudioPermissionHelper.performErrorFeedback(activity);
                        ToastUtil.show(str);
                    }
                }
                return unit;
            case 1:
                String str3 = (String) obj;
                activity.addFriendInProgress = false;
                activity.updateAddButton(activity.findCurrentIdol(), null);
                if (str3 != null) {
                    if (!StringsKt.isBlank(str3)) {
                        message = str3;
                    }
                    if (message != null) {
                        AudioPermissionHelper.performErrorFeedback(activity);
                        ToastUtil.show(message);
                    }
                }
                return unit;
            case 2:
                // On failure the login entry is rebound from the session.
                // handleGoToMainAfterLoginIfNeeded() runs here just as it does in the success
                // branch.
                activity.isRequestingHomeFriendList = false;
                AppLogger.log(activity, "AddIdolActivity.requestHomeFriendListStateIfNeeded() failed");
                activity.bindLoginEntry(sessionManager.hasUserInfo());
                activity.handleGoToMainAfterLoginIfNeeded();
                return unit;
            case 3:
                List<HomeFriendItemEntity> list = (List) obj;
                int i = AddIdolActivity.DEFAULT_INDEX;
                activity.isRequestingHomeFriendList = false;
                LinkedHashMap map = activity.idolInstanceIds;
                // Cleared before refilling, so idols missing from the new list lose their stored
                // conversation ids.
                map.clear();
                for (HomeFriendItemEntity homeFriendItemEntity : list) {
                    // Items with idolId <= 0 or a blank target id are skipped. Example: items (5,
                    // "") and (7, "abc") leave the map as {7: "abc"}.
                    if (homeFriendItemEntity.getIdolId() > 0L && !StringsKt.isBlank(homeFriendItemEntity.getTargetRongUserId())) {
                        map.put(homeFriendItemEntity.getIdolId(), homeFriendItemEntity.getTargetRongUserId());
                    }
                }
                // Based on the raw list, skipped items included, so a list of only invalid items
                // still counts as having home friends.
                z = !((Collection) list).isEmpty();
                AppLogger.log(activity, "AddIdolActivity.requestHomeFriendListStateIfNeeded() success, friendCount="
                        + list.size() + ", hasHomeFriends=" + z);
                activity.applyHomeFriendState(z);
                activity.handleGoToMainAfterLoginIfNeeded();
                return unit;
            case 4:
                String str4 = (String) obj;
                activity.requestingIdolList = false;
                // Only null falls back to the string resource; an empty message is shown as it is.
                if (str4 == null) {
                    str4 = activity.getString(R.string.home_page_load_idol_list_failed_toast);
                }
                ToastUtil.show(str4);
                return unit;
            case 5:
                String str5 = (String) obj;
                activity.requestingIdolList = false;
                AppLogger.log(activity, "AddIdolActivity.requestIdolListWithLoginAction() failed: " + str5);
                // Same fallback as kind 4, but the raw message, possibly null, is logged first.
                if (str5 == null) {
                    str5 = activity.getString(R.string.home_page_load_idol_list_failed_toast);
                }
                ToastUtil.show(str5);
                return unit;
            default:
                IdolPageEntity idolPageEntity = (IdolPageEntity) obj;
                int i2 = AddIdolActivity.DEFAULT_INDEX;
                activity.requestingIdolList = false;
                activity.handleIdolListResult(idolPageEntity, true, 1);
                // handlePendingLoginAction() runs in both branches; the IM connection status only
                // changes what is logged.
                if (!sessionManager.hasUserInfo()) {
                    AppLogger.log(activity, "AddIdolActivity ensureImConnectedAndProceedWithLoginAction skipped: not logged in");
                    activity.handlePendingLoginAction();
                } else {
                    if (((IdolViewModel) activity.getViewModel()).refreshConnectionStatus()) {
                        AppLogger.log(activity, "AddIdolActivity ensureImConnectedAndProceedWithLoginAction: IM already connected, proceed with login action");
                    } else {
                        AppLogger.log(activity, "AddIdolActivity ensureImConnectedAndProceedWithLoginAction: IM not connected, do not block login action");
                    }
                    activity.handlePendingLoginAction();
                }
                return unit;
        }
    }
}
