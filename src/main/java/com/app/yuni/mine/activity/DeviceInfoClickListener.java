/*
 * Handles clicks for AboutYuniDeviceInfoActivity: kind 0 finishes the activity, and any other kind
 * offers to switch the service environment. The switch path reads the stored environment name from
 * the session's MMKV, matches it against AppServiceEnvironment, picks the other environment and
 * shows a CommonPopup naming it. The popup is stored on the activity so a later click dismisses it
 * before showing a new one. Its callback is a DeferredAction carrying the activity and the chosen
 * environment.
 */
package com.app.yuni.mine.activity;

import android.view.View;

import com.app.yuni.common.config.AppServiceEnvironment;
import com.app.yuni.message.activity.DeferredAction;
import com.app.yuni.mine.R;
import com.app.yuni.widget.popup.CommonPopup;
import com.tencent.mmkv.MMKV;

import kotlin.NoWhenBranchMatchedException;

import razerdp.basepopup.BasePopupWindow;

import app.session.SessionManager;

public final class DeviceInfoClickListener implements View.OnClickListener {
    public final int kind;
    public final AboutYuniDeviceInfoActivity activity;

    public DeviceInfoClickListener(AboutYuniDeviceInfoActivity aboutYuniDeviceInfoActivity, int kind) {
        this.kind = kind;
        this.activity = aboutYuniDeviceInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        AboutYuniDeviceInfoActivity aboutYuniDeviceInfoActivity = this.activity;
        switch (i) {
            case 0:
                aboutYuniDeviceInfoActivity.finish();
                return;
            default:
                // While the activity's pendingRefresh is set, the click does nothing.
                if (!aboutYuniDeviceInfoActivity.pendingRefresh) {
                    MMKV mmkv = SessionManager.INSTANCE.getMmkv();
                    String s = "";
                    String stored;
                    // A missing MMKV instance and a null decode both fall back to an empty string.
                    if (mmkv == null || (stored = mmkv.decodeString("app_service_environment", "")) == null) {
                        stored = "";
                    }
                    // Trimming lets a stored value with surrounding whitespace still match.
                    String trimmed = kotlin.text.StringsKt.trim((CharSequence) stored).toString();
                    if (trimmed != null) {
                        s = trimmed;
                    }
                    AppServiceEnvironment[] environments = AppServiceEnvironment.values();
                    int length = environments.length;
                    int index = 0;
                    AppServiceEnvironment environment;
                    // This is a linear search that compares each value case-insensitively. The
                    // first match wins, and no match leaves environment null.
                    while (true) {
                        if (index >= length) {
                            environment = null;
                            break;
                        }
                        environment = environments[index];
                        if (environment.value.equalsIgnoreCase(s)) {
                            break;
                        }
                        index++;
                    }
                    // Offer the environment opposite to the stored one (RELEASE when unset).
                    AppServiceEnvironment target = AppServiceEnvironment.RELEASE;
                    if (environment == null) {
                        environment = target;
                    }
                    // A stored value that matches RELEASE, or matches nothing, makes the target
                    // DEBUG; a value that matches DEBUG keeps the target RELEASE.
                    if (environment == target) {
                        target = AppServiceEnvironment.DEBUG;
                    }
                    // Ordinal 0 takes the debug label and ordinal 1 the release label. Any other
                    // ordinal throws NoWhenBranchMatchedException.
                    int ordinal = target.ordinal();
                    String environmentLabel;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw new NoWhenBranchMatchedException();
                        }
                        environmentLabel = aboutYuniDeviceInfoActivity.getString(R.string.mine_about_yuni_device_info_service_environment_release);
                    } else {
                        environmentLabel = aboutYuniDeviceInfoActivity.getString(R.string.mine_about_yuni_device_info_service_environment_debug);
                    }
                    // Any popup from an earlier click is dismissed first, so only one is shown.
                    BasePopupWindow previousPopup = aboutYuniDeviceInfoActivity.popup;
                    if (previousPopup != null) {
                        previousPopup.dismiss();
                    }
                    CommonPopup popup = new CommonPopup(aboutYuniDeviceInfoActivity);
                    String title = aboutYuniDeviceInfoActivity.getString(R.string.mine_about_yuni_device_info_service_environment_popup_title);
                    popup.setTitle(title);
                    // The label of the target environment fills the content string's format
                    // argument.
                    String content = aboutYuniDeviceInfoActivity.getString(R.string.mine_about_yuni_device_info_service_environment_popup_content,
                            environmentLabel);
                    popup.setContent(content, false);
                    String confirm = aboutYuniDeviceInfoActivity.getString(R.string.mine_about_yuni_device_info_service_environment_popup_confirm);
                    popup.setConfirmText(confirm);
                    popup.setCallback(new DeferredAction(1, aboutYuniDeviceInfoActivity, target));
                    aboutYuniDeviceInfoActivity.popup = popup;
                    popup.showPopupWindow();
                    return;
                }
                return;
        }
    }
}
