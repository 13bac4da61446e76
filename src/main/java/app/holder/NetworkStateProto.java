/*
 * Holds network state as a protobuf-style message with four optional fields, numbered 1, 3, 4 and
 * 5. mergeFrom sets each field together with its has-flag. writeFields and computeSerializedSize
 * include only flagged fields, and the size is cached the same way as in ConnectionStatsProto.
 */
package app.holder;

import androidx.recyclerview.widget.s_2;

import java.io.IOException;

public final class NetworkStateProto extends ProtoMessage {
    public boolean hasEnabled;
    public boolean enabled = false;

    public boolean hasCount;
    public int count = 0;

    public boolean hasType;
    public int type = 0;

    public boolean hasLevel;
    public int level = 0;

    public int cachedSize = -1;

    @Override
    public final int getCachedSize() {
        if (cachedSize < 0) {
            computeSerializedSize();
        }
        return cachedSize;
    }

    @Override
    public final ProtoMessage mergeFrom(CodedInputReader reader) {
        while (true) {
            int tag = reader.readTag();
            if (tag == 0) {
                return this;
            }

            // Tags 8, 24, 32 and 40 are fields 1, 3, 4 and 5 shifted left three bits with the
            // varint wire type. Field 1 is read as an int, and any non-zero value means true.
            if (tag == 8) {
                boolean enabled = reader.readInt32() != 0;

                hasEnabled = true;
                this.enabled = enabled;
            } else if (tag == 24) {
                int count = reader.readInt32();

                hasCount = true;
                this.count = count;
            } else if (tag == 32) {
                int type = reader.readInt32();

                hasType = true;
                this.type = type;
            } else if (tag == 40) {
                int level = reader.readInt32();
                hasLevel = true;

                this.level = level;
            } else {
                // An unknown field that cannot be skipped stops parsing with the fields read so
                // far.
                if (!reader.skipField(tag)) {
                    break;
                }
            }
        }
        return this;
    }

    @Override
    public final void writeFields(s_2 writer) throws IOException {
        if (hasEnabled) {
            // The boolean is written as 1 or 0.
            int value = enabled ? 1 : 0;
            writer.o(1, 0);
            writer.n(value);
        }

        if (hasCount) {
            writer.e(3, count);
        }

        if (hasType) {
            writer.e(4, type);
        }

        if (hasLevel) {
            writer.e(5, level);
        }
    }

    @Override
    public final int computeSerializedSize() {
        int size = 0;
        if (hasEnabled) {
            // The flag's value takes one byte, 0 or 1, on top of the key.
            size = 0 + s_2.k(1) + 1;
        }

        if (hasCount) {
            size += s_2.a(3, count);
        }

        if (hasType) {
            size += s_2.a(4, type);
        }

        if (hasLevel) {
            size += s_2.a(5, level);
        }

        cachedSize = size;
        return size;
    }
}
