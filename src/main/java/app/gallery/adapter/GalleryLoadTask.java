/*
 * Holds the arguments of a deferred job and serves two unrelated roles, chosen by which
 * constructor is used. Built with a NativeClient, action() passes the stored strings and callback
 * on to NativeClient.H. Built with a PAG view, onLoad receives the loaded PAG file and posts a
 * GalleryPlayRunnable that decides whether to play it. Each role reads the fields with casts that
 * only hold for its own constructor, so calling the other role's method throws ClassCastException.
 */
package app.gallery.adapter;

import com.app.yuni.mirror.entity.GalleryDetailItem;

import io.rong.imlib.IExamineCallback;
import io.rong.imlib.NativeClient;
import io.rong.imlib.thread.IAction;

import org.libpag.PAGFile;
import org.libpag.PAGImageView;

public final class GalleryLoadTask implements PAGFile.LoadListener, IAction {
    public final Object owner;
    public final String path;
    public final String playKey;
    public final Object holder;
    public final Object adapter;
    public final Object item;

    public GalleryLoadTask(NativeClient client, String first, String second, String third, String fourth,
            IExamineCallback callback) {
        this.owner = client;
        this.path = first;
        this.playKey = second;
        this.holder = third;
        this.adapter = fourth;
        this.item = callback;
    }

    @Override
    public void action() {
        NativeClient client = (NativeClient) this.owner;
        String third = (String) this.holder;
        String fourth = (String) this.adapter;
        IExamineCallback callback = (IExamineCallback) this.item;
        NativeClient.H(client, path, playKey, third, fourth, callback);
    }

    @Override
    public void onLoad(PAGFile file) {
        PAGImageView view = (PAGImageView) this.owner;
        GalleryPhotoHolder galleryHolder = (GalleryPhotoHolder) this.holder;
        GalleryPhotoAdapter galleryAdapter = (GalleryPhotoAdapter) this.adapter;
        GalleryDetailItem galleryItem = (GalleryDetailItem) this.item;
        // The play decision is posted to the view's message queue so that it runs on the UI thread
        // after the load, where it can check whether the holder still shows this path.
        view.post(new GalleryPlayRunnable(galleryHolder, path, file, galleryAdapter, galleryItem, playKey, view));
    }

    public GalleryLoadTask(PAGImageView view, GalleryPhotoHolder holder, String path, GalleryPhotoAdapter adapter,
            GalleryDetailItem item, String playKey) {
        this.owner = view;
        this.holder = holder;
        this.path = path;
        this.adapter = adapter;
        this.item = item;
        this.playKey = playKey;
    }
}
