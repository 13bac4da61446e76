/*
 * Handles clicks for the cancel-account screen, using the type code to pick the behavior. Type 0
 * builds the confirmation popup on the first click and stores it in the activity's popup field. On
 * every type 0 click it then ends the current countdown, resets the confirm label, starts the
 * confirmation countdown and shows the popup. Any other type simply finishes the activity.
 */
package com.app.yuni.mine.activity;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import com.app.yuni.mine.R;
import com.app.yuni.filepicker.FilePickerPopupDismissListener;
import com.app.yuni.widget.popup.CommonPopup;
import common.helpers.CommonUtils2;
import kotlin.jvm.internal.Intrinsics;
import permission.AudioPermissionHelper;

import java.util.concurrent.atomic.AtomicLong;

import razerdp.basepopup.BasePopupWindow;

public final class CancelAccountClickListener implements View.OnClickListener {
    /**
     * Behavior selector: 0 opens the cancel-account confirmation, and every other value closes the
     * screen.
     */
    public final int type;
    public final CancelAccountActivity activity;

    public CancelAccountClickListener(CancelAccountActivity cancelAccountActivity, int type) {
        this.type = type;
        this.activity = cancelAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        CancelAccountActivity cancelAccountActivity = this.activity;
        switch (type) {
            case 0:
                AtomicLong lastClickTime = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                // The popup is built only while the field is null, so later clicks reuse the same
                // instance with its callback and dismiss listener already attached.
                if (cancelAccountActivity.popup == null) {
                    String confirmText = cancelAccountActivity.getString(R.string.mine_cancel_account_popup_confirm);
                    Intrinsics.checkNotNullExpressionValue(confirmText, "getString(...)");
                    // The confirm label is kept in the activity's userName field, and the popup
                    // reads its confirm text from that field.
                    cancelAccountActivity.userName = confirmText;
                    CommonPopup commonPopup = new CommonPopup(cancelAccountActivity);
                    String title = cancelAccountActivity.getString(R.string.mine_cancel_account_popup_title);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                    commonPopup.setTitle(title);
                    String content = cancelAccountActivity.getString(R.string.mine_cancel_account_popup_content);
                    Intrinsics.checkNotNullExpressionValue(content, "getString(...)");
                    commonPopup.setContent(content, false);
                    commonPopup.setConfirmText(cancelAccountActivity.userName);
                    commonPopup.setCallback(new ActivityActionProvider(cancelAccountActivity, 1));
                    FilePickerPopupDismissListener filePickerPopupDismissListener = new FilePickerPopupDismissListener(1, cancelAccountActivity);
                    commonPopup.setOnDismissListener(filePickerPopupDismissListener);
                    cancelAccountActivity.popup = commonPopup;
                }
                // The old countdown is ended before a new one starts, and userName is reloaded
                // from resources in between. This happens even when the cached popup is reused, so
                // each showing starts from the resource label.
                cancelAccountActivity.finishCountdown(false);
                String confirmText = cancelAccountActivity.getString(R.string.mine_cancel_account_popup_confirm);
                Intrinsics.checkNotNullExpressionValue(confirmText, "getString(...)");
                cancelAccountActivity.userName = confirmText;
                cancelAccountActivity.startCancelAccountConfirmCountdown();
                BasePopupWindow popup = cancelAccountActivity.popup;
                if (popup != null) {
                    popup.showPopupWindow();
                    return;
                }
                return;
            // Every type other than 0 lands here, including negative or unexpected codes, and
            // closes the activity without showing anything.
            default:
                AtomicLong lastClickTime2 = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                cancelAccountActivity.finish();
                return;
        }
    }
}
