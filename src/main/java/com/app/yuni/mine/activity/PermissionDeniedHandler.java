/*
 * Receives the list of denied permissions for either the feedback screen (type 0) or the avatar
 * screen (any other type). It builds a j0_2 object from that activity, calls v with the list and
 * then w, and returns the object as the function's result.
 */
package com.app.yuni.mine.activity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import network.ServiceCallback;

import java.util.List;

public final class PermissionDeniedHandler implements Function1 {
    public final int type;
    /**
     * Cast to FeedbackActivity for type 0 and to UpdateAvatarActivity otherwise, so the wrong
     * pairing throws ClassCastException.
     */
    public final ServiceCallback target;

    public PermissionDeniedHandler(ServiceCallback serviceCallback, int type) {
        this.type = type;
        this.target = serviceCallback;
    }

    @Override
    public final Object invoke(Object p1) {
        int type = this.type;
        ServiceCallback serviceCallback = this.target;
        switch (type) {
            case 0:
                FeedbackActivity feedbackActivity = (FeedbackActivity) serviceCallback;
                List deniedList = (List) p1;
                int initialIndex = FeedbackActivity.initialIndex;
                // A null list throws here, before any object is created.
                Intrinsics.checkNotNullParameter(deniedList, "deniedList");
                com.xiaomi.push.service.j0_2 deniedPrompt = new com.xiaomi.push.service.j0_2(feedbackActivity);
                // Both branches call v with the list before w, and keep that order.
                deniedPrompt.v(deniedList);
                deniedPrompt.w();
                return deniedPrompt;
            default:
                UpdateAvatarActivity updateAvatarActivity = (UpdateAvatarActivity) serviceCallback;
                List deniedList2 = (List) p1;
                int initialCode = UpdateAvatarActivity.initialCode;
                Intrinsics.checkNotNullParameter(deniedList2, "deniedList");
                com.xiaomi.push.service.j0_2 deniedPrompt2 = new com.xiaomi.push.service.j0_2(updateAvatarActivity);
                deniedPrompt2.v(deniedList2);
                deniedPrompt2.w();
                return deniedPrompt2;
        }
    }
}
