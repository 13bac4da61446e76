/*
 * Function1 callback that logs the outcome of an IM connection attempt for AddIdolActivity,
 * together with the reason captured at construction. Branch 0 treats its argument as the error
 * text of a failure; branch 1, or any other value, treats it as the user id of a success.
 */
package com.app.yuni.home.activity;

import com.core.base.ktx.AppLogger;

import kotlin.Unit;

public final class ConnectImResultLogger
        implements kotlin.jvm.functions.Function1 {

    public final int branch;

    public final AddIdolActivity activity;

    public final String reason;

    public ConnectImResultLogger(
            AddIdolActivity activity,
            String reason,
            int branch
    ) {
        this.branch = branch;
        this.activity = activity;
        this.reason = reason;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (branch) {
            case 0: {
                // The cast assumes the caller passes a String; any other type throws
                // ClassCastException.
                String error =
                        (String) p1;

                int defaultIndex =
                        AddIdolActivity.DEFAULT_INDEX;

                AppLogger.log(activity, "AddIdolActivity connectIM failed, reason=" + reason + ", error=" + error);

                // Unit is returned because the Kotlin function type needs a value, even though
                // only logging happens.
                return Unit.INSTANCE;
            }

            case 1:
            default: {
                String userId =
                        (String) p1;

                int defaultIndex =
                        AddIdolActivity.DEFAULT_INDEX;

                AppLogger.log(activity, "AddIdolActivity connectIM success, reason=" + reason + ", userId=" + userId);

                return Unit.INSTANCE;
            }
        }
    }
}
