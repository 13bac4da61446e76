/*
 * Function1 callback that receives one page of idol data for AddIdolActivity. It clears the
 * activity's requestingIdolList flag, then passes the page to handleIdolListResult with the
 * forceRefresh flag and requestPage captured when the request was made.
 */
package com.app.yuni.home.activity;

import kotlin.Unit;
import app.home.data.IdolPageEntity;

public final class PageDataHandler
        implements kotlin.jvm.functions.Function1 {

    public final AddIdolActivity activity;

    public final boolean forceRefresh;

    public final int requestPage;

    public PageDataHandler(
            AddIdolActivity activity,
            boolean forceRefresh,
            int requestPage
    ) {
        this.activity = activity;
        this.forceRefresh = forceRefresh;
        this.requestPage = requestPage;
    }

    @Override
    public final Object invoke(Object p1) {
        IdolPageEntity pageData =
                (IdolPageEntity) p1;

        int defaultIndex =
                AddIdolActivity.DEFAULT_INDEX;

        // Cleared before the result is handled, so the flag is already false while
        // handleIdolListResult runs.
        activity.requestingIdolList = false;
        activity.handleIdolListResult(
                pageData,
                forceRefresh,
                requestPage
        );

        return Unit.INSTANCE;
    }
}
