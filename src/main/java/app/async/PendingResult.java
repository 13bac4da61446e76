/*
 * Holds a result or error with completion listeners guarded by lock, or, through the second
 * constructor, reuses the same fields for a cache write: listeners then holds the cache, lock the
 * editor, result the body sink and error a CacheBodySink. addListener runs a listener at once when
 * done is set and queues it otherwise, while notifyListeners runs the queued ones. abort works
 * only on the cache form.
 */
package app.async;

import httpcache.CacheBodySink;
import httpcache.ResponseCache;
import ioutil.IoUtil;
import stream.DataSink;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class PendingResult {
    public boolean done;
    public final Object lock;
    public Object result;
    public Object listeners;
    public Object error;

    public PendingResult() {
        this.lock = new Object();
        this.listeners = new ArrayList();
    }

    /**
     * Runs queued listeners in order while holding lock, then drops the list; a checked exception
     * is wrapped in RuntimeException and ends the loop, leaving later listeners unrun.
     */
    public void notifyListeners() {
        synchronized (this.lock) {
            Iterator it = ((ArrayList) this.listeners).iterator();
            while (it.hasNext()) {
                try {
                    ((CompletionListener) it.next()).onComplete(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            this.listeners = null;
        }
    }

    public void addListener(CompletionListener completionListener) {
        synchronized (this.lock) {
            if (this.done) {
                completionListener.onComplete(this);
            } else {
                ((ArrayList) this.listeners).add(completionListener);
            }
        }
    }

    /**
     * done is set under the listeners object, so a second call returns early; the first call
     * closes the body sink quietly and then calls a() on the editor, ignoring IOException.
     */
    public void abort() {
        synchronized (this.listeners) {
            if (this.done) {
                return;
            }
            this.done = true;
        }
        IoUtil.closeQuietly((DataSink) this.result);
        try {
            ((okhttp3.internal.cache.a_2) this.lock).a();
        } catch (IOException ignored) {
        }
    }

    public Object getResult() {
        Object result;
        synchronized (this.lock) {
            if (this.error != null) {
                throw new RuntimeException((Exception) this.error);
            }
            result = this.result;
        }
        return result;
    }

    /**
     * True only when done is set and no error is stored.
     */
    public boolean isSuccess() {
        boolean z = false;
        synchronized (this.lock) {
            if (this.done) {
                synchronized (this.lock) {
                    if (this.error == null) {
                        z = true;
                    }
                }
            }
        }
        return z;
    }

    public PendingResult(ResponseCache cache, okhttp3.internal.cache.a_2 editor) {
        this.listeners = cache;
        this.lock = editor;
        DataSink sink = editor.d(1);
        this.result = sink;
        this.error = new CacheBodySink(cache, this, sink);
    }
}
