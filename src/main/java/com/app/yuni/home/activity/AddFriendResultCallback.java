/*
 * Handles the success result of two friend flows, chosen by kind. Kind 0 finishes adding an idol
 * in AddIdolActivity. Any other kind ends a pending friend request in IdolProfileActivity and
 * forwards the result string to a ResultDispatcher. In the add-idol branch, idolInstanceIds is
 * updated before the friend state is applied and before routing, because the new-user route reads
 * the conversation id back out of that map. New users are sent to the main screen with
 * conversation extras and the activity finishes; other users stay on the current screen.
 */
package com.app.yuni.home.activity;

import com.app.yuni.common.entity.UserInfoEntity;
import com.core.base.event.MessageEvent;

import java.util.Arrays;
import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;
import com.app.yuni.libim.ImEventFlows;
import com.app.yuni.libutil.ToastUtil;
import com.core.base.ktx.AppLogger;
import app.home.data.IdolEntity;
import app.home.data.IdolFriendRelationEntity;
import app.activity.ResultDispatcher;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.text.StringsKt;
import com.wyjson.router.model.Card;
import network.ServiceCallback;
import com.wyjson.router.GoRouter;
import app.session.SessionManager;

public final class AddFriendResultCallback implements Function1 {
    public final int kind;
    public final ServiceCallback target;
    /**
     * Holds an IdolEntity for kind 0 and a ResultDispatcher for other kinds. invoke casts it
     * without a check, so the constructor's kind and payload must match or a ClassCastException is
     * thrown.
     */
    public final Object payload;

    public AddFriendResultCallback(ServiceCallback serviceCallback, Object obj, int i) {
        this.kind = i;
        this.target = serviceCallback;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        ServiceCallback serviceCallback = this.target;
        switch (i) {
            case 0: {
                AddIdolActivity activity = (AddIdolActivity) serviceCallback;
                IdolEntity idol = (IdolEntity) this.payload;
                IdolFriendRelationEntity relation = (IdolFriendRelationEntity) obj;
                int index = AddIdolActivity.DEFAULT_INDEX;
                // Cleared first so the add button is usable again once the state below is applied.
                activity.addFriendInProgress = false;
                LinkedHashMap instanceIds = activity.idolInstanceIds;
                String targetRongUserId = relation.getTargetRongUserId();
                if (targetRongUserId == null) {
                    targetRongUserId = "";
                }
                AppLogger.log(activity, "AddIdolActivity.performAddFriend() success, idolId=" + idol.getId()
                        + ", targetRongUserId=" + targetRongUserId);
                String validTargetId;
                // A blank id is logged but not stored, so any earlier entry for this idol stays in
                // the map. markConversationDirty still receives the unfiltered id, which may be an
                // empty string.
                if (!StringsKt.isBlank(targetRongUserId)) {
                    validTargetId = targetRongUserId;
                } else {
                    validTargetId = null;
                }
                if (validTargetId != null) {
                    instanceIds.put(idol.getId(), validTargetId);
                }
                activity.updateFriendState(idol.getId(), true);
                activity.notifyIdolFriendChanged(MessageEvent.MessageType.AddIdolNotify, idol.getId());
                ImEventFlows.markConversationDirty("add_idol_friend_success", targetRongUserId);
                activity.applyHomeFriendState(true);
                // -1 is the value of Activity.RESULT_OK.
                activity.setResult(-1);
                UserInfoEntity entity = (UserInfoEntity) SessionManager.instance.getUserInfo();
                if (entity != null && entity.isNewUser()) {
                    AppLogger.log(activity,
                            "AddIdolActivity.routeAfterAddFriendSuccess() new user, go to MainActivity then ConversationActivity");
                    // This reads back the value stored above. Example: if the relation had a blank
                    // target id and the map had no earlier entry, the lookup gives null and the
                    // target becomes "idol_inst_1".
                    String conversationTargetId = (String) instanceIds.get(idol.getId());
                    if (conversationTargetId != null) {
                        if (StringsKt.isBlank(conversationTargetId)) {
                            conversationTargetId = null;
                        }
                        if (conversationTargetId == null) {
                            conversationTargetId = "idol_inst_1";
                        }
                    } else {
                        conversationTargetId = "idol_inst_1";
                    }
                    Pair[] pairs = new Pair[6];
                    Boolean fromGuide = Boolean.TRUE;
                    pairs[0] = new Pair<>("main_extra_from_new_user_guide", fromGuide);
                    pairs[1] = new Pair<>("message_extra_target_id", conversationTargetId);
                    Long idolId = idol.getId();
                    pairs[2] = new Pair<>("message_extra_idol_id", idolId);
                    // Parsed from the chosen target id, which may be the fallback value, so the
                    // instance extra always matches the target extra.
                    Long instanceId = AddIdolActivity.parseIdolInstanceId(conversationTargetId);
                    pairs[3] = new Pair<>("message_extra_idol_instance_id", instanceId);
                    String idolName = idol.getName();
                    pairs[4] = new Pair<>("message_extra_idol_name", idolName);
                    String idolAvatar = idol.getAvatarUrl();
                    pairs[5] = new Pair<>("message_extra_idol_avatar", idolAvatar);
                    GoRouter routeService = GoRouter.getInstance();
                    Card postcard = routeService.build("/module_main/MainActivity");
                    postcard.withFlags(603979776);
                    // Copies all six pairs into the card's extras before go() is called.
                    ToastUtil.putExtras(postcard, Arrays.copyOf(pairs, 6));
                    postcard.go();
                    // Called after go(), so the main screen launch is already requested when this
                    // activity closes.
                    activity.finish();
                } else {
                    AppLogger.log(activity,
                            "AddIdolActivity.routeAfterAddFriendSuccess() old user, stay on AddIdolActivity");
                }
                return Unit.INSTANCE;
            }
            default: {
                IdolProfileActivity activity = (IdolProfileActivity) serviceCallback;
                ResultDispatcher dispatcher = (ResultDispatcher) this.payload;
                String result = (String) obj;
                // The flag is reset and the button is redrawn from the current isFriend value
                // before the dispatcher receives the result.
                activity.isFriendRequestSent = false;
                activity.updateActionButton(activity.isFriend);
                dispatcher.invoke(result);
                return Unit.INSTANCE;
            }
        }
    }
}
