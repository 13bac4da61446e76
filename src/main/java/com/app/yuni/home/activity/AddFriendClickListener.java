/*
 * Handles taps on two AddIdolActivity controls with one listener class, where the branch field
 * picks the behavior and the constructor's argument order sets it. Branch 0 drives the add-friend
 * button by reading the activity's button state. That state adds the friend, moves an added friend
 * into a delete confirmation, or shows a reused delete popup wired to remove the current idol. In
 * each of those states a failed login check records ADD_FRIEND as the pending login action
 * instead. Branch 1 finishes the activity unless the activity reports that exit must be blocked.
 */
package com.app.yuni.home.activity;

import android.view.View;

import com.app.yuni.home.R;
import com.app.yuni.home.fragment.HomeNavClickListener;
import com.app.yuni.home.popup.HomeDeleteFriendPopup;
import com.core.base.ktx.AppLogger;

import java.util.concurrent.atomic.AtomicLong;

import app.home.binding.HomeAddIdolActivityBinding;
import app.home.binding.HomeDeleteFriendPopupBinding;
import kotlin.NoWhenBranchMatchedException;
import app.home.listeners.HomeDeleteFriendClickListener;
import app.home.data.IdolEntity;
import app.session.SessionManager;

public final class AddFriendClickListener
        implements View.OnClickListener {

    /**
     * Set only by the constructors: 0 for the add-friend button, 1 for the close control; the
     * switch sends any value other than 0 to the close behavior.
     */
    public final int branch;

    public final AddIdolActivity activity;

    public final HomeAddIdolActivityBinding owner;

    /**
     * Activity-first argument order selects branch 0, the add-friend behavior.
     */
    public AddFriendClickListener(
            AddIdolActivity activity,
            HomeAddIdolActivityBinding owner
    ) {
        this.branch = 0;
        this.activity = activity;
        this.owner = owner;
    }

    /**
     * Binding-first argument order selects branch 1, the close behavior; the two constructors
     * differ only in parameter order.
     */
    public AddFriendClickListener(
            HomeAddIdolActivityBinding owner,
            AddIdolActivity activity
    ) {
        this.branch = 1;
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (branch) {
            case 0: {
                AtomicLong clickTime =
                        permission.AudioPermissionHelper.lastClickTime;

                int defaultIndex =
                        AddIdolActivity.DEFAULT_INDEX;

                IdolEntity idol =
                        activity.findCurrentIdol();

                // Without a current idol there is nothing to add or remove, so the tap is dropped
                // before any logging.
                if (idol == null) {
                    return;
                }

                // Taps are ignored while a friend action is still being handled, so one add or
                // remove is not sent twice.
                if (activity.addFriendInProgress) {
                    AppLogger.log(owner, "AddIdolActivity btnAddFriend ignored: isHandlingFriendAction=true");
                    return;
                }

                AppLogger.log(owner, "AddIdolActivity btnAddFriend clicked, currentButtonState=" + activity.getButtonState() + ", isLoggedIn=" + SessionManager.instance.hasUserInfo());

                // The cases rely on the declaration order of the button state enum: 1 is ADDED and
                // 2 is CONFIRM_DELETE, as the log text shows, and 0 is the not-yet-added state.
                switch (activity.getButtonState().ordinal()) {
                    case 0: {
                        // When the login check fails, ADD_FRIEND is stored as the pending login
                        // action and the tap ends here without adding.
                        if (!activity.ensureLoggedIn()) {
                            AppLogger.log(owner, "AddIdolActivity btnAddFriend: not logged in, record action ADD_FRIEND");
                            activity.setPendingLoginAction(AddIdolActivity.PendingLoginAction.ADD_FRIEND);
                            return;
                        }

                        AppLogger.log(owner, "AddIdolActivity btnAddFriend: already logged in, perform add friend");
                        activity.performAddFriend(idol);
                        return;
                    }

                    case 1: {
                        if (!activity.ensureLoggedIn()) {
                            AppLogger.log(owner, "AddIdolActivity btnAddFriend(ADDED): not logged in, record action ADD_FRIEND");
                            activity.setPendingLoginAction(AddIdolActivity.PendingLoginAction.ADD_FRIEND);
                            return;
                        }

                        AppLogger.log(owner, "AddIdolActivity btnAddFriend(ADDED): switch to CONFIRM_DELETE state");
                        // A tap on an already added friend only switches the button to the confirm
                        // state; removal needs a further tap in that state.
                        activity.updateAddButton(idol, AddIdolActivity.AddIdolButtonState.CONFIRM_DELETE);
                        return;
                    }

                    case 2: {
                        if (!activity.ensureLoggedIn()) {
                            AppLogger.log(owner, "AddIdolActivity btnAddFriend(CONFIRM_DELETE): not logged in, record action ADD_FRIEND");
                            activity.setPendingLoginAction(AddIdolActivity.PendingLoginAction.ADD_FRIEND);
                            return;
                        }

                        AppLogger.log(owner, "AddIdolActivity btnAddFriend(CONFIRM_DELETE): show delete popup");
                        // The delete popup is built once and reused afterwards
                        if (activity.getDeleteFriendPopup() == null) {
                            HomeDeleteFriendPopup popup =
                                    new HomeDeleteFriendPopup(activity);

                            // getBinding is not called until the first getValue, which comes after
                            // setContentView below.
                            kotlin.Lazy binding =
                                    kotlin.LazyKt.lazy(() -> popup.getBinding());

                            popup.setContentView(R.layout.home_delete_friend_popup);
                            // Back press does not close the popup, but a tap outside it does.
                            popup.setBackPressEnable(false);
                            popup.setOutSideDismiss(true);

                            ((HomeDeleteFriendPopupBinding) binding.getValue()).getRoot()
                                    .setOnClickListener(
                                            new HomeDeleteFriendClickListener(popup, 0)
                                    );

                            ((HomeDeleteFriendPopupBinding) binding.getValue()).popupPanel
                                    .setOnClickListener(
                                            new HomeNavClickListener(13)
                                    );

                            ((HomeDeleteFriendPopupBinding) binding.getValue()).btnConfirm
                                    .setOnClickListener(
                                            new HomeDeleteFriendClickListener(popup, 1)
                                    );

                            // Storing the popup on the activity lets later taps skip building it.
                            activity.setDeleteFriendPopup(popup);
                        }

                        HomeDeleteFriendPopup currentPopup =
                                activity.getDeleteFriendPopup();

                        if (currentPopup != null) {
                            // The remove action is replaced on every tap, so the reused popup
                            // always acts on the idol that is current at this tap.
                            currentPopup.host =
                                    new RemoveFriendAction(activity, idol);
                        }

                        if (currentPopup != null) {
                            currentPopup.showPopupWindow();
                        }
                        return;
                    }

                    default:
                        // Reached only if the state enum has an ordinal beyond 2.
                        throw new NoWhenBranchMatchedException();
                }
            }

            case 1:
            default: {
                AtomicLong clickTime =
                        permission.AudioPermissionHelper.lastClickTime;

                int defaultIndex =
                        AddIdolActivity.DEFAULT_INDEX;

                AppLogger.log(owner, "AddIdolActivity ivClose clicked, shouldBlockExit=" + activity.shouldBlockExit());

                // When exit is blocked the tap only logs and the activity stays open.
                if (!activity.shouldBlockExit()) {
                    AppLogger.log(owner, "AddIdolActivity ivClose finish");
                    activity.finish();
                }
                return;
            }
        }
    }
}
