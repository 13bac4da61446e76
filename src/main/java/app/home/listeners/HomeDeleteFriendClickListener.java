/*
 * A click handler for the delete-friend popup whose behaviour depends on the mode fixed at
 * construction. Mode 0 only closes the popup. Any other mode first runs the popup's host
 * remove-friend action, if one is set, and then closes it. One instance is created per button,
 * each with its own mode.
 */
package app.home.listeners;

import android.view.View;

import com.app.yuni.home.activity.RemoveFriendAction;
import com.app.yuni.home.popup.HomeDeleteFriendPopup;

public final class HomeDeleteFriendClickListener implements View.OnClickListener {
    public final int mode;
    public final HomeDeleteFriendPopup popup;

    public HomeDeleteFriendClickListener(HomeDeleteFriendPopup popup, int i) {
        this.mode = i;
        this.popup = popup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        HomeDeleteFriendPopup popup = this.popup;
        switch (mode) {
            case 0: {
                popup.dismiss();
                return;
            }
            default: {
                // A null host is skipped rather than failing, so the popup still closes when no
                // action was attached.
                RemoveFriendAction removeFriendAction = popup.host;
                if (removeFriendAction != null) {
                    removeFriendAction.invoke();
                }
                popup.dismiss();
                return;
            }
        }
    }
}
