/*
 * Runs one of four single-argument actions for HomeFragment, selected by kind. Two of them handle
 * errors from friend-list work: a failed refresh ends the refresh, and a failed order sync clears
 * the batch flag and forces a refresh. The other two respond to a denied audio permission, either
 * with a dialog or with a toast.
 */
package com.app.yuni.home.fragment;

import kotlin.jvm.functions.Function1;
import com.app.yuni.libutil.ToastUtil;
import com.core.base.ktx.AppLogger;
import com.xiaomi.push.service.j0_2;
import permission.AudioPermissionHelper;

import java.util.List;

import kotlin.Unit;

/**
 * HomeFragment 中按 kind 区分的单参 lambda：好友列表刷新/排序失败与录音权限被拒后的处理。
 */
public final class HomeFragmentActions
        implements Function1 {

    public final int kind;
    public final HomeFragment fragment;

    public HomeFragmentActions(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        HomeFragment home = fragment;
        switch (kind) {
            case 0: {
                // A null message is logged as an empty string; the refresh is completed whether or
                // not a message is present.
                String msg = (String) p1;
                AppLogger.logError(
                        home,
                        "HomeFragment 刷新好友列表失败，error=" + (msg != null ? msg : ""));
                home.completeFriendListRefresh();
                break;
            }
            case 1: {
                // This is the only branch that returns something other than Unit: it returns the
                // dialog it built and showed.
                List<String> deniedList = (List<String>) p1;
                AudioPermissionHelper.performErrorFeedback(home.requireContext());
                j0_2 dialog = new j0_2(home);
                dialog.v(deniedList);
                dialog.w();
                return dialog;
            }
            case 2: {
                String msg = (String) p1;
                // Clearing batchLoadInProgress before refreshing lets a later batch load start
                // again after the failure.
                home.batchLoadInProgress = false;
                AppLogger.logError(
                        home,
                        "HomeFragment 同步好友排序失败，error="
                                + (msg != null ? msg : ""));
                home.refreshFriendList(true);
                break;
            }
            default: {
                AudioPermissionHelper.performErrorFeedback(home.requireContext());
                ToastUtil.showToast("需要录音权限才能发起语音通话");
                break;
            }
        }
        return Unit.INSTANCE;
    }

}
