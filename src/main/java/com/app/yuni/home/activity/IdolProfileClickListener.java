/*
 * Handles taps on IdolProfileActivity views, with the action chosen by the kind given at
 * construction. Kind 0 is the main action button: it sends a logged-out user to login, opens the
 * chat path for a friend, or starts a pre-connect followed by an add-friend request for a
 * non-friend. Kind 1 closes the activity. Kinds 2 and 4 switch to the "ta" tab, and kind 3 and the
 * default switch to "yuni_ta". Results of the requests flow back through IdolProfileCallback,
 * IdolActionHandler, AddFriendResultCallback and LambdaHandler, coordinated by the activity's
 * isFriendRequestPending, isFriendRequestSent and isLoaded flags.
 */
package com.app.yuni.home.activity;

import android.view.View;

import app.home.data.AddIdolFriendParams;
import app.activity.ResultDispatcher;
import common.helpers.CommonUtils2;
import permission.AudioPermissionHelper;
import app.session.SessionManager;

import com.app.yuni.home.vm.IdolViewModel;
import com.app.yuni.libutil.ToastUtil;
import com.core.base.ktx.AppLogger;

import java.util.concurrent.atomic.AtomicLong;

import kotlin.Pair;

public final class IdolProfileClickListener implements View.OnClickListener {
    public final int kind;
    public final IdolProfileActivity activity;

    public IdolProfileClickListener(IdolProfileActivity idolProfileActivity, int kind) {
        this.kind = kind;
        this.activity = idolProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        IdolProfileActivity idolProfileActivity = this.activity;
        switch (kind) {
            case 0: {
                AtomicLong lastClickTime = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                // Taps do nothing while an add-friend request is in flight (pending is set below
                // and cleared by IdolProfileCallback kinds 1 and 2) or after the friend-list
                // lookup has been sent.
                if (!idolProfileActivity.isFriendRequestPending && !idolProfileActivity.isFriendRequestSent) {
                    SessionManager sessionManager = SessionManager.INSTANCE;
                    if (sessionManager.isLoggedIn()) {
                        // The friend path runs only for a positive idolId; with a zero or negative
                        // id the tap does nothing.
                        if (idolProfileActivity.isFriend) {
                            if (idolProfileActivity.idolId > 0) {
                                IdolActionHandler idolActionHandler = new IdolActionHandler(idolProfileActivity, 2);
                                ResultDispatcher resultDispatcher = new ResultDispatcher(7);
                                // When a target id is known, the handler is invoked at once. It
                                // receives resolvedIdolId if that is positive, otherwise the id
                                // parsed from the target id by parseIdolInstanceId. Example:
                                // resolvedIdolId 0 and target id "abc" give
                                // parseIdolInstanceId("abc").
                                String targetId = kotlin.text.StringsKt.trim((CharSequence) idolProfileActivity.trimmedTargetId).toString();
                                if (!kotlin.text.StringsKt.isBlank(targetId)) {
                                    Long resolvedId = Long.valueOf(idolProfileActivity.resolvedIdolId);
                                    if (resolvedId.longValue() <= 0) {
                                        resolvedId = null;
                                    }
                                    idolActionHandler.invoke(targetId, resolvedId != null ? resolvedId.longValue() : IdolProfileActivity.parseIdolInstanceId(targetId));
                                } else if (!idolProfileActivity.isFriendRequestSent) {
                                    // The sent flag is set and the button refreshed before the
                                    // request starts, so later taps are blocked by the check
                                    // above. AddFriendResultCallback and LambdaHandler are both
                                    // built on the same ResultDispatcher, and the handler is
                                    // passed to LambdaHandler.
                                    idolProfileActivity.isFriendRequestSent = true;
                                    idolProfileActivity.updateActionButton(idolProfileActivity.isFriend);
                                    IdolViewModel viewModel = (IdolViewModel) idolProfileActivity.getViewModel();
                                    AddFriendResultCallback addFriendResultCallback = new AddFriendResultCallback(idolProfileActivity, resultDispatcher, 1);
                                    idolProfileActivity.observeLiveData(androidx.lifecycle.FlowLiveDataConversions.asLiveData(viewModel.mRepo.getHomeFriendList(addFriendResultCallback)), new LambdaHandler(idolProfileActivity, resultDispatcher, idolActionHandler, 1));
                                }
                            }
                        } else if (idolProfileActivity.idolId > 0) {
                            // The pre-connect runs at most once per activity. isLoaded records
                            // that the check ran, whether or not a connection was actually
                            // started.
                            if (idolProfileActivity.isLoaded) {
                                AppLogger.logDebug(idolProfileActivity, "IdolProfileActivity 跳过融云连接：已触发过预连接，reason=idol_profile_before_add_friend");
                            } else if (!sessionManager.isLoggedIn()) {
                                AppLogger.logDebug(idolProfileActivity, "IdolProfileActivity 跳过融云连接：当前未登录，reason=idol_profile_before_add_friend");
                            } else {
                                // If the connection is already up, no connect request is made.
                                // Otherwise connectWithServerToken reports errors to
                                // IdolProfileCallback kind 3 and its observer result to kind 4.
                                boolean connected = ((IdolViewModel) idolProfileActivity.getViewModel()).refreshConnectionStatus();
                                AppLogger.logDebug(idolProfileActivity, "IdolProfileActivity 检查融云连接状态，reason=idol_profile_before_add_friend, connected=" + connected);
                                if (connected) {
                                    idolProfileActivity.isLoaded = true;
                                    AppLogger.logDebug(idolProfileActivity, "IdolProfileActivity 跳过融云连接：已连接，reason=idol_profile_before_add_friend");
                                } else {
                                    idolProfileActivity.isLoaded = true;
                                    IdolViewModel connectViewModel = (IdolViewModel) idolProfileActivity.getViewModel();
                                    IdolProfileCallback connectErrorCallback = new IdolProfileCallback(idolProfileActivity, 3);
                                    idolProfileActivity.observeLiveData(androidx.lifecycle.FlowLiveDataConversions.asLiveData(connectViewModel.mImConnectRepository.connectWithServerToken(connectErrorCallback)), new IdolProfileCallback(idolProfileActivity, 4));
                                }
                            }
                            // The add-friend request is issued in the same tap without waiting for
                            // the connection result. Setting the pending flag first disables the
                            // button until callback kind 1 or 2 clears it.
                            idolProfileActivity.isFriendRequestPending = true;
                            idolProfileActivity.updateActionButton(idolProfileActivity.isFriend);
                            IdolViewModel friendViewModel = (IdolViewModel) idolProfileActivity.getViewModel();
                            // The request carries the idolId and the fixed source tag "home_plus".
                            // Failures go to callback kind 1 and the observed result to kind 2.
                            AddIdolFriendParams addIdolFriendParams = new AddIdolFriendParams(idolProfileActivity.idolId, "home_plus");
                            IdolProfileCallback addFriendErrorCallback = new IdolProfileCallback(idolProfileActivity, 1);
                            idolProfileActivity.observeLiveData(androidx.lifecycle.FlowLiveDataConversions.asLiveData(friendViewModel.mRepo.addIdolFriend(addIdolFriendParams, addFriendErrorCallback)), new IdolProfileCallback(idolProfileActivity, 2));
                        }
                    } else {
                        // A logged-out user is routed to the login proxy with an extra that asks
                        // to return to the previous page after login.
                        ToastUtil.navigate("/module_mine/LoginProxyActivity", new Pair<>("mine_extra_login_success_target", "mine_login_success_target_return_previous"));
                    }
                }
                return;
            }
            case 1: {
                AtomicLong lastClickTime = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                // Kind 1 closes the profile screen.
                idolProfileActivity.finish();
                return;
            }
            case 2: {
                AtomicLong lastClickTime = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                int defaultValue = IdolProfileActivity.DEFAULT_VALUE_INT;
                idolProfileActivity.switchTab("ta");
                return;
            }
            case 3: {
                AtomicLong lastClickTime = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                int defaultValue = IdolProfileActivity.DEFAULT_VALUE_INT;
                idolProfileActivity.switchTab("yuni_ta");
                return;
            }
            case 4: {
                AtomicLong lastClickTime = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                int defaultValue = IdolProfileActivity.DEFAULT_VALUE_INT;
                // Kind 4 repeats kind 2's action, so two different views select the "ta" tab.
                idolProfileActivity.switchTab("ta");
                return;
            }
            default: {
                AtomicLong lastClickTime = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                int defaultValue = IdolProfileActivity.DEFAULT_VALUE_INT;
                // The default repeats kind 3's action, so any kind above 4 also selects "yuni_ta".
                idolProfileActivity.switchTab("yuni_ta");
                return;
            }
        }
    }
}
