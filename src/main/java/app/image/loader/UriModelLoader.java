/*
 * Loads Uri models that point into MediaStore on API level 29 and above. Each LoadData is keyed on
 * the Uri itself. Its UriDataFetcher receives the application context, both delegate loaders, the
 * requested size, the options and the data class.
 */
package app.image.loader;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import keys.ObjectKey;
import media.MediaStoreUris;
import model.LoadData;
import model.ModelLoader;
import options.Options;

public final class UriModelLoader implements ModelLoader {
    public final Class dataClass;
    public final Context context;
    public final ModelLoader streamLoader;
    public final ModelLoader uriLoader;

    @Override // com.bumptech.glide.load.model.ModelLoader
    public final boolean handles(Object obj) {
        Uri uri = (Uri) obj;
        // Both conditions must hold, so below API 29 every Uri is refused whatever it points to.
        return Build.VERSION.SDK_INT >= 29 && MediaStoreUris.isMediaStoreUri(uri);
    }

    @Override // com.bumptech.glide.load.model.ModelLoader
    public final LoadData buildLoadData(Object obj, int width, int height, Options options) {
        Uri uri = (Uri) obj;
        // Reading the static field makes sure the fetcher class is initialized.
        Object defaults = UriDataFetcher.DEFAULTS;
        return new LoadData(new ObjectKey(uri), new UriDataFetcher(this.context, this.uriLoader, this.streamLoader, uri, width, height, options, this.dataClass));
    }

    public UriModelLoader(Context context, ModelLoader uriLoader, ModelLoader streamLoader, Class dataClass) {
        // Stores the application context so the loader does not keep a shorter-lived context such
        // as an Activity alive.
        this.context = context.getApplicationContext();
        this.uriLoader = uriLoader;
        this.streamLoader = streamLoader;
        this.dataClass = dataClass;
    }
}
