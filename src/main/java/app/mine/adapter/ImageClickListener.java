/*
 * Click listener for one feedback image that passes its MediaEntity to the adapter's preview or
 * remove callback. The int stored as position picks the action: 0 calls onPreviewClick and any
 * other value calls onRemoveClick.
 */
package app.mine.adapter;

import android.view.View;

import com.app.yuni.filepicker.entity.MediaEntity;

import permission.AudioPermissionHelper;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 图片点击监听器，根据 type 区分点击预览和删除
 */
public final class ImageClickListener implements View.OnClickListener {
    public ImageClickListener(final FeedbackImageAdapter adapter, final MediaEntity entity, final int position) {
        this.position = position;
        this.adapter = adapter;
        this.entity = entity;
    }

    public final int position;

    public final FeedbackImageAdapter adapter;

    public final MediaEntity entity;

    @Override
    public final void onClick(final View it) {
        switch (this.position) {
            case 0: {
                AtomicLong clickTime = AudioPermissionHelper.lastClickTime;
                it.getContext();
                // The entity captured at bind time is passed, not looked up by position, so the
                // right image is reported even if the list has shifted.
                this.adapter.onPreviewClick.invoke(this.entity);
                break;
            }
            default: {
                AtomicLong clickTime = AudioPermissionHelper.lastClickTime;
                it.getContext();
                this.adapter.onRemoveClick.invoke(this.entity);
                break;
            }
        }
    }
}
