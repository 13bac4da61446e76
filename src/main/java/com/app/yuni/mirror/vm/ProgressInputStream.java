/*
 * Wraps an InputStream and, after each successful read, reports the running count of bytes read
 * together with the expected total to GalleryViewModel.updateProgress. available and close
 * delegate directly to the wrapped stream.
 */
package com.app.yuni.mirror.vm;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;

public final class ProgressInputStream extends InputStream {
    /**
     * Running total since construction; it is never reset.
     */
    public long bytesRead;
    public final GalleryViewModel model;
    public final InputStream stream;
    /**
     * Passed unchanged to every progress update and never compared with bytesRead here.
     */
    public final long totalSize;

    public ProgressInputStream(InputStream stream, GalleryViewModel model, long totalSize) {
        this.stream = stream;
        this.model = model;
        this.totalSize = totalSize;
    }

    @Override
    public final int available() throws IOException {
        return this.stream.available();
    }

    @Override
    public final void close() throws IOException {
        this.stream.close();
    }

    @Override
    public final int read() throws IOException {
        int read = this.stream.read();
        // End of stream (-1) is not counted and sends no update.
        if (read != -1) {
            long j = this.bytesRead + 1;
            this.bytesRead = j;
            this.model.updateProgress(j, this.totalSize);
        }
        return read;
    }

    @Override
    public final int read(byte[] b, int i, int i2) throws IOException {
        Intrinsics.checkNotNullParameter(b, "b");
        int read = this.stream.read(b, i, i2);
        // Example: reading a 10000-byte stream in 4096-byte chunks reports 4096, 8192, then 10000;
        // a read of zero bytes still sends an update with the same count.
        if (read != -1) {
            long j = this.bytesRead + read;
            this.bytesRead = j;
            this.model.updateProgress(j, this.totalSize);
        }
        return read;
    }
}
