// Stand-in for the Rong IM SDK's io.rong.imlib.NativeClient (native, server-bound SDK that no
// registry serves): only the member GalleryLoadTask's IAction role calls. The SDK's native examine
// step has no peer here, so the call does nothing.
package io.rong.imlib;

public class NativeClient {

    public static void H(NativeClient client, String first, String second, String third, String fourth,
            IExamineCallback callback) {
    }
}
