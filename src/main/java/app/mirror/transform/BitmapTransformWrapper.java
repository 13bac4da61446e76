/*
 * Applies a wrapped ResourceTransform to the current bitmap of a cached entry and stores the
 * result back on that entry, rather than producing a new resource. Cache-key updates, equality and
 * the hash all defer to the wrapped transform, so two wrappers around equal transforms count as
 * the same transformation.
 */
package app.mirror.transform;

import android.content.Context;
import android.graphics.Bitmap;

import app.image.bitmap.BitmapResourceHolder;
import app.image.pool.BitmapStore;
import app.image.resource.ResourceHandle;
import app.image.transform.ResourceTransform;
import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.Glide;

import java.security.MessageDigest;

public final class BitmapTransformWrapper implements ResourceTransform {

    public final ResourceTransform wrapped;

    public BitmapTransformWrapper(ResourceTransform wrapped) {
        Preconditions.checkNotNull(wrapped, "Argument must not be null");
        this.wrapped = wrapped;
    }

    @Override
    public final void updateKey(MessageDigest messageDigest) {
        wrapped.updateKey(messageDigest);
    }

    @Override
    public final ResourceHandle transform(Context context, ResourceHandle resource, int outWidth, int outHeight) {
        CachedResource cache = (CachedResource) resource.get();
        BitmapStore bitmapPool = Glide.b(context).a;
        BitmapCacheEntry entry = (BitmapCacheEntry) cache.state.entry;

        BitmapResourceHolder bitmapResource = new BitmapResourceHolder(entry.currentBitmap, bitmapPool);

        ResourceTransform transformation = wrapped;

        ResourceHandle transformed = transformation.transform(context, bitmapResource, outWidth, outHeight);
        // If the transform produced a new resource, the input holder is no longer needed and is
        // recycled. If it returned that same holder, recycling it would release the bitmap that is
        // about to be stored.
        if (!bitmapResource.equals(transformed)) {
            bitmapResource.recycle();
        }
        Bitmap bitmap = (Bitmap) transformed.get();
        entry = (BitmapCacheEntry) cache.state.entry;
        entry.setTransformation(transformation, bitmap);
        // The original handle is returned, so callers keep the same cached resource, whose entry
        // now holds the transformed bitmap through setTransformation.
        return resource;
    }


    @Override
    public final boolean equals(Object other) {
        if (other instanceof BitmapTransformWrapper) {
            BitmapTransformWrapper otherWrapper = (BitmapTransformWrapper) other;
            return wrapped.equals(otherWrapper.wrapped);
        } else return false;
    }

    @Override
    public final int hashCode() {
        return wrapped.hashCode();
    }
}
