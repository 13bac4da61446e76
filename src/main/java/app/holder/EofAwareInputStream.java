package app.holder;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

// Once the wrapped stream has reported end of stream, it is not read again
public final class EofAwareInputStream extends FilterInputStream {

	public boolean eof;

	public EofAwareInputStream(final InputStream in) {
		super(in);
	}

	@Override
	public final int read(final byte[] buffer, final int offset, final int length) throws IOException {
		int n;
		// Once -1 has been seen, eof stays set and this overload never reads the wrapped stream
		// again. The inherited single-byte read() does not check the flag.
		if (!eof && (n = super.read(buffer, offset, length)) != -1) {
			return n;
		}
		eof = true;
		return -1;
	}
}
