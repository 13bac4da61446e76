/*
 * Handles two-argument callbacks, chosen by kind. Kind 0 is an idol item click in AddIdolActivity,
 * kind 1 selects an idol there, and any other kind opens a conversation from IdolProfileActivity.
 * For the click, login is checked first: either the profile opens or GO_TO_PROFILE is stored as
 * the pending login action. The conversation branch builds five route extras (target id, idol id,
 * instance id, name and avatar), taking name and avatar from the route values first and from the
 * loaded page info second.
 */
package com.app.yuni.home.activity;

import kotlin.jvm.functions.Function2;
import com.app.yuni.home.entity.IdolPageInfoEntity;
import com.app.yuni.libutil.ToastUtil;
import com.core.base.ktx.AppLogger;
import app.home.data.IdolEntity;
import permission.AudioPermissionHelper;
import java.util.concurrent.atomic.AtomicLong;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.text.StringsKt;
import network.ServiceCallback;
import app.session.SessionManager;

public final class IdolActionHandler implements Function2 {
    public final int kind;
    /**
     * Cast to AddIdolActivity for kinds 0 and 1 and to IdolProfileActivity otherwise, with no
     * check.
     */
    public final ServiceCallback target;

    public IdolActionHandler(ServiceCallback target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        ServiceCallback serviceCallback = this.target;
        switch (i) {
            case 0: {
                AddIdolActivity activity = (AddIdolActivity) serviceCallback;
                // For kinds 0 and 1 only the second argument, the idol, is used; the first is
                // ignored.
                IdolEntity item = (IdolEntity) obj2;
                int index = AddIdolActivity.DEFAULT_INDEX;
                AppLogger.log(activity, "AddIdolActivity item clicked, isLoggedIn=" + SessionManager.instance.hasUserInfo());
                // When ensureLoggedIn() is false, only the pending action is recorded and the profile
                // is not opened here.
                if (!activity.ensureLoggedIn()) {
                    AppLogger.log(activity, "AddIdolActivity item: not logged in, record action GO_TO_PROFILE");
                    activity.setPendingLoginAction(AddIdolActivity.PendingLoginAction.GO_TO_PROFILE);
                } else {
                    AppLogger.log(activity, "AddIdolActivity item: already logged in, open profile");
                    activity.openIdolProfilePage(item);
                }
                return unit;
            }
            case 1: {
                AddIdolActivity activity = (AddIdolActivity) serviceCallback;
                IdolEntity item = (IdolEntity) obj2;
                int index = AddIdolActivity.DEFAULT_INDEX;
                AtomicLong lastFeedbackTime = AudioPermissionHelper.lastClickTime;
                // Click feedback runs before the selection changes, and updateAddButton() runs
                // after setCurrentIdol() so it sees the new item.
                AudioPermissionHelper.performClickFeedback(activity);
                activity.setCurrentIdol(item);
                activity.updateAddButton(item, null);
                return unit;
            }
            default: {
                IdolProfileActivity activity = (IdolProfileActivity) serviceCallback;
                // For this kind the first argument is the conversation target id and the second
                // the idol instance id; both are forwarded as extras as received.
                String targetId = (String) obj;
                Long instanceId = (Long) obj2;
                int value = IdolProfileActivity.DEFAULT_VALUE_INT;
                Pair pair = new Pair<>("message_extra_target_id", targetId);
                Long idolId = activity.idolId;
                Pair pair1 = new Pair<>("message_extra_idol_id", idolId);
                Pair pair2 = new Pair<>("message_extra_idol_instance_id", instanceId);
                boolean nameBlank = StringsKt.isBlank(activity.routeIdolName);
                String avatar = "";
                String pageAvatar = null;
                String routeIdolName;
                // Name order: a non-blank route name, then a non-blank nickname, then
                // getName(), then "". When nickname is null, getName() is not consulted.
                if (!nameBlank) {
                    routeIdolName = activity.routeIdolName;
                } else {
                    IdolPageInfoEntity pageInfo = activity.pageInfo;
                    String displayName;
                    if (pageInfo != null && (displayName = pageInfo.getNickname()) != null) {
                        routeIdolName = StringsKt.isBlank(displayName) ? pageInfo.getName() : displayName;
                    } else {
                        routeIdolName = null;
                    }
                    if (routeIdolName == null) {
                        routeIdolName = "";
                    }
                }
                // Example: route name blank, nickname "  " and getName() "Aki" give "Aki"; route
                // name blank and no page info give "".
                Pair pair3 = new Pair<>("message_extra_idol_name", routeIdolName);
                // Avatar order: a non-blank route avatar, then the page info avatar even when
                // blank, then "" when there is no page info or its avatar is null.
                if (!StringsKt.isBlank(activity.routeIdolAvatar)) {
                    avatar = activity.routeIdolAvatar;
                } else {
                    IdolPageInfoEntity pageInfo = activity.pageInfo;
                    if (pageInfo != null) {
                        pageAvatar = pageInfo.getAvatarUrl();
                    }
                    if (pageAvatar != null) {
                        avatar = pageAvatar;
                    }
                }
                ToastUtil.navigate("/module_message/ConversationActivity", pair, pair1, pair2, pair3,
                        new Pair<>("message_extra_idol_avatar", avatar));
                return unit;
            }
        }
    }
}
