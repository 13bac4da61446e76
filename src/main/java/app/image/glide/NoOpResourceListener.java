/*
 * Listener that reports false, meaning it did not put the resource on the ImageView itself. It
 * also holds shared singletons for itself and for the cross-fade listener.
 */
package app.image.glide;

import com.bumptech.glide.request.target.ImageViewTarget;

public final class NoOpResourceListener implements ResourceReadyListener {

    public static final NoOpResourceListener INSTANCE = new NoOpResourceListener();

    public static final CrossFadeRequestListener CROSS_FADE = new CrossFadeRequestListener();

    @Override
    public final boolean onResourceReady(Object resource, ImageViewTarget target) {
        return false;
    }
}
