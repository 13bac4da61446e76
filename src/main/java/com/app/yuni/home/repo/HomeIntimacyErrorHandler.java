/*
 * Handles a failed HomeRepo request: it logs an error naming the userId and idolId captured at
 * construction, then forwards the original, possibly null, error to the callback.
 */
package com.app.yuni.home.repo;

import com.core.base.ktx.AppLogger;

import kotlin.jvm.functions.Function1;
import common.helpers.CommonUtils2;
import kotlin.Unit;

public final class HomeIntimacyErrorHandler
    implements Function1
{

    @Override
    public Object invoke(Object o)
    {
        String s = (String) o;
        String s1 = s != null ? s : "";
        // buildLongBuilder returns a StringBuilder, so idolId and the error text are appended to
        // it before the message string is built.
        String message = CommonUtils2.buildLongBuilder(userId, "HomeRepo \u83b7\u53d6\u4eb2\u5bc6\u5ea6\u8be6\u60c5\u5931\u8d25\uff0cuserId=",
                ", idolId=").append(idolId).append(", error=").append(s1).toString();
        AppLogger.error(repo, message);
        callback.invoke(s);
        return Unit.INSTANCE;
    }

    public final HomeRepo repo;
    public final long userId;
    public final long idolId;
    public final Function1 callback;

    public HomeIntimacyErrorHandler(HomeRepo homerepo, long l, long l1, Function1 resultcallback)
    {
        repo = homerepo;
        userId = l;
        idolId = l1;
        callback = resultcallback;
    }
}
