/*
 * Runnable that resets a view position for one of two screens, chosen by the type code. Type 0
 * scrolls the feedback screen's content back to the top. Any other type resets the avatar
 * preview's zoom.
 */
package com.app.yuni.mine.activity;

import android.view.View;

import app.mine.binding.FeedbackActivityBinding;
import app.mine.binding.MineUpdateAvatarBinding;
import network.ServiceCallback;
import com.app.yuni.filepicker.photoview.PhotoViewAttacher;

public final class ScrollToTopRunnable implements Runnable {
    public final int type;
    /**
     * Cast to FeedbackActivity for type 0 and to UpdateAvatarActivity otherwise. The wrong pairing
     * throws ClassCastException.
     */
    public final ServiceCallback target;

    public ScrollToTopRunnable(ServiceCallback serviceCallback, int type) {
        this.type = type;
        this.target = serviceCallback;
    }

    @Override
    public final void run() {
        int type = this.type;
        ServiceCallback serviceCallback = this.target;
        switch (type) {
            case 0:
                ServiceCallback feedbackActivity = (FeedbackActivity) serviceCallback;
                int initialIndex = FeedbackActivity.initialIndex;
                ((FeedbackActivityBinding) feedbackActivity.getBinding()).svContent.smoothScrollTo(0, 0);
                return;
            default:
                ServiceCallback updateAvatarActivity = (UpdateAvatarActivity) serviceCallback;
                int initialCode = UpdateAvatarActivity.initialCode;
                // Resets the avatar preview to its original scale around the view's center
                PhotoViewAttacher attacher = ((MineUpdateAvatarBinding) updateAvatarActivity.getBinding()).ivAvatarPreview.attacher;
                View view = attacher.imageView;
                // Integer division sets the focal point. For example, right 1081 and bottom 720
                // give the point 540, 360, and the scale returns to 1.0.
                attacher.setScale(1.0f, view.getRight() / 2, view.getBottom() / 2, false);
                return;
        }
    }
}
