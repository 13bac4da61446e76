/*
 * Wraps one picked MediaEntity as a FeedbackItem. equals and hashCode delegate to the entity, so
 * two items wrapping equal entities compare equal and hash alike.
 */
package app.mine.adapter;

import com.app.yuni.filepicker.entity.MediaEntity;

/**
 * 图片项目
 */
public final class ImageItem implements FeedbackItem {
    /**
     * Constructs a new instance.
     */
    public ImageItem(final MediaEntity mediaEntity) {
        this.mediaEntity = mediaEntity;
    }

    public final MediaEntity mediaEntity;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageItem)) {
            return false;
        }
        ImageItem other = (ImageItem) o;
        // mediaEntity must be non-null; otherwise equals and hashCode throw NullPointerException.
        return mediaEntity.equals(other.mediaEntity);
    }

    @Override
    public final int hashCode() {
        return mediaEntity.hashCode();
    }

    @Override
    public final String toString() {
        return "Image(mediaEntity=" + mediaEntity + ")";
    }
}
