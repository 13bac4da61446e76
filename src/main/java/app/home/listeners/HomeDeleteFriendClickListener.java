package app.home.listeners;

import android.view.View;

import app.permission.AudioPermissionHelper;

import com.app.yuni.home.activity.RemoveFriendAction;
import com.app.yuni.home.popup.HomeDeleteFriendPopup;

import java.util.concurrent.atomic.AtomicLong;

public final class HomeDeleteFriendClickListener implements View.OnClickListener {
    public final int mode;
    public final HomeDeleteFriendPopup popup;

    public HomeDeleteFriendClickListener(HomeDeleteFriendPopup popup, int i) {
        this.mode = i;
        this.popup = popup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 only closes the popup. Any other mode first runs the host's remove action, if one
        // is set, and then closes it.
        int mode = this.mode;
        HomeDeleteFriendPopup popup = this.popup;
        switch (mode) {
            case 0: {
                AtomicLong counter = AudioPermissionHelper.counter;
                popup.dismiss();
                return;
            }
            default: {
                AtomicLong counter = AudioPermissionHelper.counter;
                RemoveFriendAction removeFriendAction = popup.host;
                // A popup without a host still dismisses; only the removal step is skipped.
                if (removeFriendAction != null) {
                    removeFriendAction.execute();
                }
                popup.dismiss();
                return;
            }
        }
    }
}
