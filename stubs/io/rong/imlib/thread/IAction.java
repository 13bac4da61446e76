// Stand-in for the Rong IM SDK's io.rong.imlib.thread.IAction (native, server-bound SDK that no
// registry serves): a task the SDK's worker threads run; only the member GalleryLoadTask implements.
package io.rong.imlib.thread;

public interface IAction {
    void action();
}
