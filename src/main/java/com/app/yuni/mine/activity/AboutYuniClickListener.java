/*
 * Handles clicks for AboutYuniActivity, with kind picking the action: 0 finishes the activity, and
 * any other kind counts rapid taps kept in the activity's clickCount and lastClickTime.
 */
package com.app.yuni.mine.activity;

import android.os.SystemClock;
import android.view.View;

import com.app.yuni.libutil.ToastUtil;

public final class AboutYuniClickListener implements View.OnClickListener {
    public final int kind;
    public final AboutYuniActivity activity;

    public AboutYuniClickListener(AboutYuniActivity aboutYuniActivity, int kind) {
        this.kind = kind;
        this.activity = aboutYuniActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        AboutYuniActivity aboutYuniActivity = this.activity;
        switch (i) {
            case 0:
                aboutYuniActivity.finish();
                return;
            default:
                // Five taps, each within 1.2s of the previous, open the device info page.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // For example, taps 1.0s and then 0.9s apart raise the count to 2 and then 3,
                // while a gap of 1.3s restarts it at 1. The 1200ms bound is inclusive.
                long sinceLastClick = elapsedRealtime - aboutYuniActivity.lastClickTime;
                int clickCount = 1;
                if (sinceLastClick <= 1200L) {
                    clickCount = 1 + aboutYuniActivity.clickCount;
                }
                aboutYuniActivity.clickCount = clickCount;
                aboutYuniActivity.lastClickTime = elapsedRealtime;
                if (clickCount >= 5) {
                    // Both fields are reset after the fifth tap, so the next tap starts over at 1.
                    aboutYuniActivity.clickCount = 0;
                    aboutYuniActivity.lastClickTime = 0L;
                    ToastUtil.navigate("/module_mine/AboutYuniDeviceInfoActivity");
                }
                return;
        }
    }
}
