/*
 * Handles two album picker buttons, chosen by the kind passed at construction. Kind 0 ends the
 * picker, and any other kind asks the host to reload through onRefresh. Both first pass the
 * clicked view to CommonUtils2.setupViewContext.
 */
package app.filepicker.album;

import android.view.View;

import java.util.concurrent.atomic.AtomicLong;

import common.helpers.CommonUtils2;
import permission.AudioPermissionHelper;

public final class CancelClickListener implements View.OnClickListener 
{
    public final int kind;
    public final AlbumPickerActivity host;

    public CancelClickListener(AlbumPickerActivity host, int a) {
        this.kind = a;
        this.host = host;
    }

    public void onClick(View v) {
        int kind = this.kind;
        AlbumPickerActivity host = this.host;
        switch(kind) {
            case 0:
                AtomicLong flag = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(v, "getContext(...)");
                // Result code 0 is Activity.RESULT_CANCELED, so the activity that started the
                // picker sees it as cancelled and receives no data.
                host.setResult(0);
                host.finish();
                break;
            default:
                AtomicLong flag2 = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(v, "getContext(...)");
                host.onRefresh();
        }
    }
}
