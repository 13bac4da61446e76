/*
 * Receives the result of starting a voice call with one friend, where kind 0 means failure and any
 * other kind means success. Both outcomes clear selectedIdolLoading. A failure shows the server
 * message, or a fixed fallback when it is null, and logs it. A success opens the voice call screen
 * for that friend.
 */
package com.app.yuni.home.fragment;

import kotlin.jvm.functions.Function1;
import com.app.yuni.libutil.ToastUtil;
import com.core.base.ktx.AppLogger;
import app.home.data.HomeFriendItemEntity;

import kotlin.Pair;
import kotlin.Unit;

/**
 * 发起语音通话请求的结果回调：kind 0 为失败，其余为成功后打开通话页。
 */
public final class VoiceCallCallback
        implements Function1 {

    public final int kind;
    public final HomeFragment fragment;
    public final HomeFriendItemEntity friend;

    public VoiceCallCallback(HomeFragment fragment, HomeFriendItemEntity friend, int kind) {
        this.fragment = fragment;
        this.friend = friend;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        HomeFragment home = fragment;
        switch (kind) {
            case 0: {
                String error = (String) p1;
                home.selectedIdolLoading = false;
                // A null error shows the fallback toast text and is logged as an empty string.
                ToastUtil.showToast(error != null ? error : "发起语音通话失败，请稍后重试");
                AppLogger.logError(
                        home, "HomeFragment 发起语音会话失败，idolId=" + friend.getIdolId()
                                + ", error=" + (error == null ? "" : error));
                break;
            }
            default: {
                home.selectedIdolLoading = false;
                HomeFriendItemEntity f = friend;
                Pair<String, ? extends Object>[] args = new Pair[]{
                        new Pair<>("message_extra_target_id", f.getTargetRongUserId()),
                        new Pair<>("message_extra_idol_id", f.getIdolId()),
                        new Pair<>("message_extra_idol_name", f.getIdolName()),
                        new Pair<>("message_extra_idol_avatar", home.selectedIdolMessage),
                        new Pair<>("message_extra_voice_call_state", 0)
                };
                ToastUtil.navigate("/module_message/VoiceCallActivity", args);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
