/*
 * Handles the two outcomes of a profile request on PersonalProfileActivity. Type 0 shows an error
 * toast, and any other type binds the fetched profile.
 */
package com.app.yuni.mine.activity;

import app.membership.model.UserProfileEntity;
import com.app.yuni.libutil.ToastUtil;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.app.yuni.mine.R;

public final class ProfileCallback implements Function1 {
    public final int type;
    public final PersonalProfileActivity activity;

    public ProfileCallback(PersonalProfileActivity personalProfileActivity, int type) {
        this.type = type;
        this.activity = personalProfileActivity;
    }

    @Override
    public final Object invoke(Object p1) {
        int type = this.type;
        Unit unit = Unit.INSTANCE;
        PersonalProfileActivity personalProfileActivity = this.activity;
        switch (type) {
            case 0:
                String message = (String) p1;
                int requestState = PersonalProfileActivity.NO_REQUEST;
                // A null message falls back to the profile-fetch-failed resource string, so the
                // toast is never empty because of a missing server message.
                if (message == null) {
                    message = personalProfileActivity.getString(R.string.mine_profile_fetch_failed_toast);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                }
                ToastUtil.show(message);
                return unit;
            default:
                UserProfileEntity profile = (UserProfileEntity) p1;
                int requestState2 = PersonalProfileActivity.NO_REQUEST;
                // A null profile throws NullPointerException here, before bindProfile can be
                // reached.
                Intrinsics.checkNotNull(profile);
                personalProfileActivity.bindProfile(profile);
                return unit;
        }
    }
}
