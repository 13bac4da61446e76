// Stand-in for the Rong IM SDK's io.rong.imlib.IExamineCallback (native, server-bound SDK that no
// registry serves): only the type, which app/gallery/adapter/GalleryLoadTask passes along.
package io.rong.imlib;

public interface IExamineCallback {
}
