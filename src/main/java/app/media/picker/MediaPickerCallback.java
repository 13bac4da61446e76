package app.media.picker;

import com.app.yuni.filepicker.FilePickerUIConfig;
import com.app.yuni.filepicker.entity.MediaEntity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Contract between the picker UI and its selection state. getDisabledItems returns a
 * CopyOnWriteArrayList, which iterators may traverse during concurrent changes.
 */
public interface MediaPickerCallback {

    List<MediaEntity> getMediaList();

    int getSelectedCount();

    boolean canSelectMore();

    int getMaxCount();

    boolean isLimitReached(int count);

    boolean isMediaSelected(MediaEntity mediaEntity);

    void selectMedia(MediaEntity mediaEntity);

    void removeMedia(MediaEntity mediaEntity);

    boolean isMultiSelect();

    boolean isPreviewEnabled();

    FilePickerUIConfig getUiConfig();

    boolean isLoading();

    void setMediaList(List<MediaEntity> list);

    void replaceMediaList(List<MediaEntity> list);

    int indexOfMedia(MediaEntity mediaEntity);

    CopyOnWriteArrayList<MediaEntity> getDisabledItems();
}
