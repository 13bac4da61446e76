package app.filepicker.album;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

import app.media.picker.MediaPickerCallback;
import common.helpers.CommonUtils2;
import permission.AudioPermissionHelper;

/**
 * Which constructor runs sets kind: (host, selection) gives 0, which confirms; (selection, host)
 * gives 1, which warns on an empty selection and otherwise opens its final preview.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final int kind;
    public final MediaPickerCallback selection;
    public final AlbumPickerActivity host;

    public ConfirmClickListener(AlbumPickerActivity host, MediaPickerCallback selection) {
        this.kind = 0;
        this.host = host;
        this.selection = selection;
    }

    public ConfirmClickListener(MediaPickerCallback selection, AlbumPickerActivity host) {
        this.kind = 1;
        this.selection = selection;
        this.host = host;
    }

    public void onClick(View v) {
        int kind = this.kind;
        AlbumPickerActivity host = this.host;
        MediaPickerCallback selection = this.selection;
        switch(kind) {
            case 0:
                AtomicLong flag0 = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(v, "getContext(...)");
                // Passes a copy, so later edits to the selection do not change the list already
                // handed to the host.
                host.onSelectionConfirmed(new ArrayList(selection.getMediaList()));
                break;
            default:
                AtomicLong flag1 = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(v, "getContext(...)");
                // With items selected, kind 1 opens their final preview. The toast's duration 0 is
                // Toast.LENGTH_SHORT.
                if (selection.getMediaList().isEmpty()) {
                    (Toast.makeText(host, selection.getUiConfig().getEmptySelectionTip(), 0)).show();
                } else {
                    host.showFinalPreview();
                }
        }

    }
}
