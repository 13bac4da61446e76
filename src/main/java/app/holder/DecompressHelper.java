/*
 * Decompresses a payload through ZlibDecompressor, logging the size change when the tag is
 * loggable. If decompression throws, the input bytes come back unchanged.
 */
package app.holder;

import android.util.Log;

public abstract class DecompressHelper {
    private static final String DIRECT_DOWN_STREAM = "decompress not support upStream";

    private static final String TAG = "BCompressed";
    /**
     * Level 3 is Log.DEBUG. The check runs once, when the class loads.
     */
    public static final boolean logEnabled = Log.isLoggable(TAG, 3);


    public static byte[] decompress(CompressionInfo info, byte[] template) {
        try {
            final byte[] value = ZlibDecompressor.decompress(template);
            if (logEnabled) {
                zg.Logger2.logTagged(TAG, "decompress " + template.length + " to " + value.length + " for " + info);
                if (info.direction == 1) {
                    zg.Logger2.logTagged(TAG, DIRECT_DOWN_STREAM);
                }
            }
            return value;
        } catch (Exception e) {
            zg.Logger2.logTagged(TAG, "decompress error " + e);
            // Callers cannot tell a failed decompression from a successful one except through this
            // log line.
            return template;
        }
    }
}
