/*
 * A protobuf-style message with one boolean field and three string fields. Each field is paired
 * with a has-flag: mergeFrom sets the flag when the field is read, and writeFields and
 * computeSerializedSize emit only flagged fields. computeSerializedSize stores its result in
 * cachedSize, and getCachedSize computes it lazily on first use.
 */
package app.holder;

import androidx.recyclerview.widget.s_2;

import java.io.IOException;

public final class ProtoFlagStringMessage extends ProtoMessage {
    public boolean enabled = false;
    public String name = "";
    public String token = "";
    public String reason = "";
    public boolean hasReason;
    /**
     * -1 means the size has not been computed yet. The cache is not cleared when fields change, so
     * call computeSerializedSize again after edits.
     */
    public int cachedSize = -1;
    public boolean hasName;
    public boolean hasEnabled;
    public boolean hasToken;

    @Override
    public final int getCachedSize() {
        if (this.cachedSize < 0) {
            computeSerializedSize();
        }
        return this.cachedSize;
    }

    @Override
    public final ProtoMessage mergeFrom(CodedInputReader codedInputStreamMicro) {
        // Each tag is the field number shifted left by 3, OR'd with the wire type. So 8 is field 1
        // as a varint, and 18, 26 and 34 are fields 2, 3 and 4 as length-delimited strings.
        while (true) {
            int readTag = codedInputStreamMicro.readTag();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 8) {
                // Any non-zero varint counts as true. For example, a wire value of 2 still sets
                // enabled.
                boolean value = codedInputStreamMicro.readVarint() != 0;
                this.hasEnabled = true;
                this.enabled = value;
            } else if (readTag == 18) {
                this.name = codedInputStreamMicro.readString();
                this.hasName = true;
            } else if (readTag == 26) {
                this.token = codedInputStreamMicro.readString();
                this.hasToken = true;
            } else if (readTag == 34) {
                this.reason = codedInputStreamMicro.readString();
                this.hasReason = true;
            } else if (!codedInputStreamMicro.skipField(readTag)) {
                return this;
            }
        }
    }

    @Override
    public final void writeFields(s_2 codedOutputStreamMicro) throws IOException {
        boolean flag;
        if (this.hasEnabled) {
            if (this.enabled) {
                flag = true;
            } else {
                flag = false;
            }
            // Field 1 as a varint: tag, then 0 or 1
            codedOutputStreamMicro.o(1, 0);
            codedOutputStreamMicro.n(flag ? 1 : 0);
        }
        if (this.hasName) {
            codedOutputStreamMicro.h(2, this.name);
        }
        if (this.hasToken) {
            codedOutputStreamMicro.h(3, this.token);
        }
        if (this.hasReason) {
            codedOutputStreamMicro.h(4, this.reason);
        }
    }

    @Override
    public final int computeSerializedSize() {
        int size;
        int reasonSize = 0;
        if (this.hasEnabled) {
            // The trailing 1 is the single byte the 0 or 1 boolean value takes, matching what
            // writeFields emits for field 1.
            size = s_2.k(1) + 1 + 0;
        } else {
            size = 0;
        }
        if (this.hasName) {
            size += s_2.d(2, this.name);
        }
        if (this.hasToken) {
            size += s_2.d(3, this.token);
        }
        if (this.hasReason) {
            reasonSize = s_2.d(4, this.reason);
        }
        // The reason size is held separately and added last; the total is the same as if it were
        // accumulated like the other fields.
        int total = size + reasonSize;
        this.cachedSize = total;
        return total;
    }
}
