/*
 * Turns an ImageUrl model into a LoadData whose fetcher downloads that URL over HTTP. When a
 * ModelCache is present, an equal URL already held in its LRU cache is used in place of the
 * incoming one, and on a miss the incoming one is stored. The fetcher's timeout is read from the
 * options under TIMEOUT_OPTION.
 */
package app.image.loader;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import model.ImageUrl;
import model.LoadData;
import model.ModelKey;
import model.ModelLoader;
import model.ModelLruCache;
import options.Option;
import options.Options;
import support.ModelCache;

public final class ModelCacheLoader implements ModelLoader {
    /**
     * Created with 2500 and a string key.
     */
    public static final Option TIMEOUT_OPTION = Option.create(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
    public final ModelCache modelCache;

    @Override // com.bumptech.glide.load.model.ModelLoader
    public final boolean handles(Object obj) {
        // Accepts every model, though the cast throws ClassCastException for anything that is not
        // an ImageUrl.
        ImageUrl model = (ImageUrl) obj;
        return true;
    }

    @Override // com.bumptech.glide.load.model.ModelLoader
    public final LoadData buildLoadData(Object obj, int width, int height, Options options) {
        ImageUrl modelFile = (ImageUrl) obj;

        ModelCache cache = this.modelCache;
        if (cache != null) {
            ModelLruCache modelCache = (ModelLruCache) cache.lruCache;
            ModelKey modelKey = ModelKey.obtain(modelFile);
            Object cachedItem = modelCache.get(modelKey);
            // The lookup key goes back to the shared queue once the get is done, under the queue's
            // lock because other loads use the same queue.
            synchronized (ModelKey.KEY_QUEUE) {
                ModelKey.KEY_QUEUE.offer(modelKey);
            }
            ImageUrl cachedUrl = (ImageUrl) cachedItem;
            if (cachedUrl == null) {
                // A fresh key is obtained for the put because the lookup key was already returned
                // to the queue.
                modelCache.put(ModelKey.obtain(modelFile), modelFile);
            } else {
                // Equal URLs from later loads end up sharing this first cached instance.
                modelFile = cachedUrl;
            }
        }

        int timeout = (Integer) options.get(TIMEOUT_OPTION);
        return new LoadData(modelFile, new HttpUrlFetcher(modelFile, timeout));
    }

    public ModelCacheLoader(ModelCache modelCache) {
        this.modelCache = modelCache;
    }
}
