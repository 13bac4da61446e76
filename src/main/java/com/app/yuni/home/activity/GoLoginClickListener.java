/*
 * Handles taps on AddIdolActivity's go-login text, with behavior fixed by the loggedIn flag
 * captured at construction. When the flag is false, it records GO_TO_LOGIN as the pending action
 * and starts the login proxy. When true, it checks login again and then opens the message module's
 * conversation screen for the current idol, passing target id, idol id, parsed instance id, name
 * and avatar as extras.
 */
package com.app.yuni.home.activity;

import android.view.View;

import com.app.yuni.libutil.ToastUtil;
import com.core.base.ktx.AppLogger;

import java.util.concurrent.atomic.AtomicLong;

import kotlin.Pair;
import app.home.data.IdolEntity;
import app.session.SessionManager;

public final class GoLoginClickListener
        implements View.OnClickListener {

    /**
     * Captured when the listener is built and not updated by later login changes; the true path
     * still calls ensureLoggedIn before navigating.
     */
    public final boolean loggedIn;

    public final AddIdolActivity activity;

    public GoLoginClickListener(
            boolean loggedIn,
            AddIdolActivity activity
    ) {
        this.loggedIn = loggedIn;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AtomicLong clickTime =
                permission.AudioPermissionHelper.lastClickTime;

        if (!loggedIn) {
            AppLogger.log(activity, "AddIdolActivity tvGoLogin clicked: go to login, isLoggedIn=" + SessionManager.instance.hasUserInfo());
            activity.setPendingLoginAction(AddIdolActivity.PendingLoginAction.GO_TO_LOGIN);
            activity.startLoginProxyIfNeeded();
        } else {
            AppLogger.log(activity, "AddIdolActivity tvGoLogin clicked: can open conversation, isLoggedIn=" + SessionManager.instance.hasUserInfo());
            if (!activity.ensureLoggedIn()) {
                AppLogger.log(activity, "AddIdolActivity tvGoLogin: not logged in, record action GO_TO_LOGIN");
                activity.setPendingLoginAction(AddIdolActivity.PendingLoginAction.GO_TO_LOGIN);
                return;
            }

            IdolEntity idol =
                    activity.findCurrentIdol();

            if (idol == null) {
                return;
            }

            // Looks up the idol's instance id in the activity's map keyed by idol id; the cast
            // assumes String values.
            String targetId =
                    (String) activity.idolInstanceIds.get(idol.getId());

            // A missing or blank instance id falls back to the default one
            if (targetId != null && kotlin.text.StringsKt.isBlank(targetId)) {
                targetId = null;
            }

            if (targetId == null) {
                targetId = "idol_inst_1";
            }

            // The instance id extra is derived from the same final targetId, so it reflects the
            // fallback when one was applied.
            Pair[] messageExtras = new Pair[]{
                    new Pair("message_extra_target_id", targetId),
                    new Pair("message_extra_idol_id", idol.getId()),
                    new Pair(
                            "message_extra_idol_instance_id",
                            AddIdolActivity.parseIdolInstanceId(targetId)
                    ),
                    new Pair("message_extra_idol_name", idol.getName()),
                    new Pair("message_extra_idol_avatar", idol.getAvatarUrl())
            };

            // The screen is opened by route path with the extras as key/value pairs, not by a
            // class reference.
            ToastUtil.navigate("/module_message/ConversationActivity", messageExtras);
        }
    }
}
