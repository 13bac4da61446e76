/*
 * Runs a show or hide step for a DialogController's loading dialog; action 0 shows it and any
 * other action hides it.
 */
package app.webui;

import android.app.Dialog;

public final class DelayedDialogTask implements Runnable {
    public final int action;
    public final DialogController owner;

    public DelayedDialogTask(DialogController controller, int action) {
        this.action = action;
        this.owner = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DialogController controller = this.owner;
        switch (this.action) {
            case 0:
                // The dialog is created once, non-cancelable, and reused by later show tasks.
                if (controller.dialog == null) {
                    LoadingDialog loadingDialog = new LoadingDialog(controller, controller.activity);
                    controller.dialog = loadingDialog;
                    loadingDialog.setCancelable(false);
                }
                try {
                    // Showing only when hidden keeps repeated show tasks from queueing extra
                    // messages; message 1 is sent 10000 ms after each real show.
                    if (!controller.dialog.isShowing()) {
                        controller.dialog.show();
                        controller.handler.sendEmptyMessageDelayed(1, 10000L);
                    }
                } catch (Exception e) {
                    // Failures go to c_2.b instead of propagating out of run.
                    com.bumptech.glide.c_2.b(e);
                }
                break;
            default:
                Dialog current = controller.dialog;
                if (current != null && current.isShowing()) {
                    try {
                        // Removing pending message 1 first keeps the delayed message from an
                        // earlier show from reaching the handler after this dismiss.
                        controller.handler.removeMessages(1);
                        controller.dialog.dismiss();
                    } catch (Exception e) {
                        com.bumptech.glide.c_2.b(e);
                    }
                }
                break;
        }
    }
}
