/*
 * Consumes every back-key event (key code 4, KEYCODE_BACK), so the dialog can't be dismissed with
 * back; other keys pass through.
 */
package app.webui;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public BackKeyListener() {
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        if (i != 4) {
            return false;
        }
        return true;
    }
}
