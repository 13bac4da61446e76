/*
 * Glide request listener that acts only on failure, in a way chosen by kind. Kind 0 treats the
 * target as an ImageView, makes it visible and shows the placeholder. Any other kind passes false
 * to the target as a Function1.
 */
package app.imageload;

import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.jvm.functions.Function1;


public final class ImageViewTask implements RequestListener {

    public final int kind;
    public final Object target;

    public ImageViewTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public final boolean execute() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                ImageView view = (ImageView) target;
                view.setVisibility(0);
                view.setImageDrawable(ImageLoader.createPlaceholder(view));
                // True marks the failure handled, so Glide does not apply its own error handling
                // to the target.
                return true;
            }
            case 1:
                ((Function1) target).invoke(Boolean.FALSE);
                // False lets Glide go on with its usual failure handling after the callback.
                return false;
            default:
                ((Function1) target).invoke(Boolean.FALSE);
                return false;
        }
    }

    // A failed load runs the kind's action; a loaded resource is left to the target.
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return execute();
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
