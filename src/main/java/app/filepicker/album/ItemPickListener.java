/*
 * Callbacks for handing over a confirmed selection, or a single clicked media item, to the picker.
 */
package app.filepicker.album;

import com.app.yuni.filepicker.entity.MediaEntity;

import java.util.ArrayList;

public interface ItemPickListener {
    void onSelectionConfirmed(ArrayList<MediaEntity> selected);

    void onMediaClicked(MediaEntity entity);
}
