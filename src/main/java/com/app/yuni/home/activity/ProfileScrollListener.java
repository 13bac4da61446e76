/*
 * Scroll listener that recomputes IdolProfileActivity's sticky tabs on every scroll change,
 * ignoring the offsets it receives; DeferredViewAction branch 0 makes the same call.
 */
package com.app.yuni.home.activity;

import android.view.View;

public final class ProfileScrollListener
        implements View.OnScrollChangeListener {

    public final IdolProfileActivity activity;

    public ProfileScrollListener(IdolProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldX, int oldY) {
        int defaultValue =
                IdolProfileActivity.DEFAULT_VALUE_INT;

        activity.updateStickyTabs();
    }
}
