/*
 * Handles a failed review submission: it logs the error together with the submitted score against
 * the repository, then passes the raw error to the caller's callback.
 */
package com.app.yuni.home.repo;

import com.app.yuni.home.fragment.HomeFragmentCallback;
import com.core.base.ktx.AppLogger;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class AppReviewSubmitFailureHandler
    implements Function1
{

    @Override
    public Object invoke(Object o)
    {
        String s = (String) o;
        // Only the log uses the empty-string fallback; the callback still receives null when the
        // error is null.
        String s1 = s != null ? s : "";
        AppLogger.error(repo, (new StringBuilder("AppReviewRepo \u63d0\u4ea4\u4f53\u9a8c\u8c03\u7814\u5931\u8d25\uff0cscore=")).append(score).append(", error=").append(s1).toString());
        callback.invoke(s);
        return Unit.INSTANCE;
    }

    public final HomeFragmentCallback callback;
    public final int score;
    public final AppReviewRepo repo;

    public AppReviewSubmitFailureHandler(AppReviewRepo appreviewrepo, int i, HomeFragmentCallback resultcallback)
    {
        repo = appreviewrepo;
        score = i;
        callback = resultcallback;
    }
}
