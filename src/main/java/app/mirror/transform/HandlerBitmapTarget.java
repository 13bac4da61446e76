/*
 * Receives a loaded bitmap, keeps it in resource and posts itself to the handler as message 1 at
 * deliveryTime. There, the frame case of MultiHandlerCallback passes it to the entry's
 * onTargetReady. onLoadCleared drops the bitmap reference.
 */
package app.mirror.transform;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import app.image.glide.ResourceReadyListener;
import app.image.target.ImageTarget;

public final class HandlerBitmapTarget extends ImageTarget {
    public final Handler handler;
    public final int what;
    public final long deliveryTime;
    public Bitmap resource;

    public HandlerBitmapTarget(Handler handler, int what, long deliveryTime) {
        this.handler = handler;
        this.what = what;
        this.deliveryTime = deliveryTime;
    }

    @Override
    public final void onResourceReady(Object resource, ResourceReadyListener resourceReadyListener) {
        this.resource = (Bitmap) resource;
        // deliveryTime is read on the uptime clock that sendMessageAtTime uses.
        handler.sendMessageAtTime(handler.obtainMessage(1, this), deliveryTime);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        this.resource = null;
    }
}
