/*
 * Consumes one pending UI action of MineApplication on the activity at the top of ActivityStack.
 * The NOT_VIP path opens VipCenterActivity, or reuses it when it is already on top. The
 * TOKEN_INSUFFICIENT path shows TokenRechargeDialogFragment on the top FragmentActivity, or reuses
 * the instance already attached. Either way the screen is marked to consume the action when it
 * closes or is dismissed. The application's pendingVip or pendingToken flag is cleared only when a
 * screen was opened or reused; otherwise the flag stays set and the log reports the action as
 * deferred.
 */
package com.app.yuni.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.app.yuni.libutil.ToastUtil;
import com.app.yuni.mine.activity.VipCenterActivity;
import com.app.yuni.mine.fragment.TokenRechargeDialogFragment;
import com.core.base.ktx.AppLogger;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;

import com.wyjson.router.GoRouter;
import com.wyjson.router.model.Card;
import stack.ActivityStack;

public final class PendingUiActionConsumer implements Runnable {
    public final MineApplication application;
    public final MineApplication.PendingUiActionType pendingAction;

    public PendingUiActionConsumer(MineApplication mineApplication, MineApplication.PendingUiActionType pendingUiActionType) {
        this.application = mineApplication;
        this.pendingAction = pendingUiActionType;
    }

    @Override
    public final void run() {
        MineApplication mineApplication = this.application;
        MineApplication.PendingUiActionType pendingUiActionType = this.pendingAction;
        // The ActivityStack singleton is created under a class lock if it does not exist yet,
        // because the top activity is read from it next.
        if (ActivityStack.instance == null) {
            synchronized (ActivityStack.class) {
                if (ActivityStack.instance == null) {
                    ActivityStack.instance = new ActivityStack();
                }
            }
        }
        ActivityStack stack = ActivityStack.instance;
        // peek may be null. Each branch below checks it before use, and the log prints "null" for
        // it.
        Activity peek = (Activity) stack.activities.get(stack.topIndex);
        String simpleName = peek != null ? peek.getClass().getSimpleName() : "null";
        boolean pendingToken = mineApplication.pendingToken;
        boolean pendingVip = mineApplication.pendingVip;
        AppLogger.info(mineApplication, "MineApplication consume " + pendingUiActionType + " top=" + simpleName + " pendingToken=" + pendingToken + " pendingVip=" + pendingVip);
        // Ordinal 1 runs the NOT_VIP branch and ordinal 0 falls through to the token branch after
        // it. Any other ordinal throws NoWhenBranchMatchedException.
        int ordinal = pendingUiActionType.ordinal();
        boolean consumed = false;
        FragmentActivity hostActivity = null;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            // When pendingVip is already cleared there is nothing left to show, so the run ends
            // without touching the flags.
            if (!mineApplication.pendingVip) {
                AppLogger.info(mineApplication, "MineApplication skip NOT_VIP consume");
                return;
            }
            if (peek == null) {
                AppLogger.error(mineApplication, "vip hostActivity invalid");
            } else if (peek instanceof VipCenterActivity) {
                AppLogger.info(mineApplication, "MineApplication notVip consume reuse VipCenterActivity");
                VipCenterActivity vipCenterActivity = (VipCenterActivity) peek;
                vipCenterActivity.consumeNotVipOnClose = true;
                Intent intent = vipCenterActivity.getIntent();
                if (intent != null) {
                    intent.putExtra("mine_extra_consume_not_vip_on_close", true);
                }
                consumed = true;
            } else if (!MineApplication.isActivityReady(peek)) {
                AppLogger.error(mineApplication, "vip hostActivity not ready: ".concat(peek.getClass().getSimpleName()));
            } else {
                // result is Boolean.TRUE when building the route and calling go() both return
                // normally, or a Result.Failure when either throws. The failure is logged below
                // and turned into FALSE.
                Object result;
                try {
                    Card postcard = GoRouter.getInstance().build("/module_mine/VipCenterActivity");
                    Pair[] pairs = new Pair[1];
                    result = Boolean.TRUE;
                    pairs[0] = new Pair<>("mine_extra_consume_not_vip_on_close", result);
                    ToastUtil.putExtras(postcard, pairs);
                    postcard.go(peek);
                    AppLogger.info(mineApplication, "MineApplication notVip consume open host=".concat(peek.getClass().getSimpleName()));
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                if (error != null) {
                    AppLogger.error(mineApplication, "vip open failed: " + error.getMessage());
                    result = Boolean.FALSE;
                }
                consumed = (Boolean) result;
            }
            if (consumed) {
                mineApplication.clearPendingVip();
                AppLogger.info(mineApplication, "MineApplication NOT_VIP consumed");
            } else {
                AppLogger.info(mineApplication, "MineApplication NOT_VIP consume deferred");
            }
            return;
        }
        // The token dialog is shown only while no VIP action is pending. When pendingVip is set or
        // pendingToken is clear, control goes straight to the skip log at the end.
        if (mineApplication.pendingToken && !mineApplication.pendingVip) {
            // The dialog needs a support FragmentManager, so a top activity that is null or not a
            // FragmentActivity leaves hostActivity null.
            if (peek instanceof FragmentActivity) {
                hostActivity = (FragmentActivity) peek;
            }
            if (hostActivity == null) {
                AppLogger.error(mineApplication, "token hostActivity invalid");
            } else if (!MineApplication.isActivityReady(hostActivity)) {
                AppLogger.error(mineApplication, "token hostActivity not ready: ".concat(hostActivity.getClass().getSimpleName()));
            } else {
                FragmentManager supportFragmentManager = hostActivity.getSupportFragmentManager();
                // The same tag is used when showing the dialog below, so an attached dialog is
                // found here and reused instead of a second one being stacked.
                Fragment existing = supportFragmentManager.findFragmentByTag("EnergyRechargeDialogFragment");
                if (existing instanceof TokenRechargeDialogFragment) {
                    AppLogger.info(mineApplication, "MineApplication token consume reuse dialog host=".concat(hostActivity.getClass().getSimpleName()));
                    TokenRechargeDialogFragment dialog = (TokenRechargeDialogFragment) existing;
                    // The reused dialog gets the consume flag both as a field and in its arguments
                    // bundle.
                    dialog.consumeOnDismiss = true;
                    BaseBundle arguments = dialog.getArguments();
                    if (arguments != null) {
                        arguments.putBoolean("arg_consume_token_insufficient_on_dismiss", true);
                    }
                    consumed = true;
                } else {
                    TokenRechargeDialogFragment tokenRechargeDialogFragment = new TokenRechargeDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("arg_consume_token_insufficient_on_dismiss", true);
                    tokenRechargeDialogFragment.setArguments(bundle);
                    // The action counts as consumed only when showDialog returns non-null.
                    if (ToastUtil.showDialog(supportFragmentManager, tokenRechargeDialogFragment, "EnergyRechargeDialogFragment", false) != null) {
                        consumed = true;
                    }
                    AppLogger.info(mineApplication, "MineApplication token consume host=" + hostActivity.getClass().getSimpleName() + " shown=" + consumed);
                }
            }
            if (consumed) {
                mineApplication.clearPendingToken();
                AppLogger.info(mineApplication, "MineApplication TOKEN_INSUFFICIENT consumed");
                return;
            }
            AppLogger.info(mineApplication, "MineApplication TOKEN_INSUFFICIENT consume deferred");
            return;
        }
        AppLogger.info(mineApplication, "MineApplication skip TOKEN_INSUFFICIENT consume");
    }
}
