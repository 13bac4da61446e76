/*
 * Shows each loaded image by fading it in over whatever the ImageView currently displays. The
 * class also acts as its own TransitionFactory, returning itself for every data source. Returning
 * true from onResourceReady tells the caller the drawable has already been set on the view.
 */
package app.image.glide;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.target.ImageViewTarget;

public final class CrossFadeRequestListener implements ResourceReadyListener, TransitionFactory {
    @Override
    public boolean onResourceReady(Object obj, ImageViewTarget target) {
        // Assumes the resource is a Drawable and the target's view is an ImageView; any other
        // types cause a ClassCastException.
        Drawable resource = (Drawable) obj;
        ImageView imageView = (ImageView) target.getView();
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            // An empty view fades from fully transparent color 0, so the TransitionDrawable always
            // has two layers.
            drawable = new ColorDrawable(0);
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{drawable, resource});
        // With cross-fade disabled, the old layer stays fully drawn while the new image fades in
        // over it during the 300 ms transition.
        transitionDrawable.setCrossFadeEnabled(false);
        transitionDrawable.startTransition(300);
        imageView.setImageDrawable(transitionDrawable);
        return true;
    }

    @Override
    public ResourceReadyListener getTransition(DataSource dataSource) {
        // The cross-fade listener is returned for every data source.
        return this;
    }
}
