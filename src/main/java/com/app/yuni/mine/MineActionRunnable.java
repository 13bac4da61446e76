/*
 * Forwards one pending UI action to MineApplication.firePendingUiAction, with the action chosen by
 * kind.
 */
package com.app.yuni.mine;

public final class MineActionRunnable implements Runnable {
    public final int kind;
    public final MineApplication application;

    public MineActionRunnable(MineApplication mineApplication, int kind) {
        this.kind = kind;
        this.application = mineApplication;
    }

    @Override
    public final void run() {
        // Kind 0 fires TOKEN_INSUFFICIENT, and every other kind, including negatives, fires
        // NOT_VIP.
        switch (this.kind) {
            case 0:
                this.application.firePendingUiAction(MineApplication.PendingUiActionType.TOKEN_INSUFFICIENT);
                return;
            default:
                this.application.firePendingUiAction(MineApplication.PendingUiActionType.NOT_VIP);
                return;
        }
    }
}
