/*
 * Protobuf-style message with two optional length-delimited fields: field 1 holds raw bytes and
 * field 2 holds a nested NetworkStateProto. mergeFrom fills the fields and their has-flags,
 * writeFields emits only flagged fields, and computeSerializedSize records the size that
 * getCachedSize reuses.
 */
package app.holder;

import androidx.recyclerview.widget.s_2;

import java.io.IOException;

public final class PairMessage extends ProtoMessage {

    public boolean hasValue;
    public ByteData value = ByteData.EMPTY;
    public boolean hasExtra;
    public NetworkStateProto extra = null;
    /**
     * -1 marks the size as not yet computed; nothing here resets it when the fields change later.
     */
    public int cachedSize = -1;

    @Override
    public ProtoMessage mergeFrom(CodedInputReader reader) {
        while (true) {
            int wire = reader.readTag();
            switch (wire) {
                // A tag of 0 marks the end of input and returns the message as filled so far.
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2, (1 << 3) | 2; tag 18 below is field 2, (2 <<
                // 3) | 2.
                case 10:
                    ByteData data = reader.readBytes();
                    this.hasValue = true;
                    this.value = data;
                    break;
                case 18:
                    NetworkStateProto proto = new NetworkStateProto();
                    reader.readMessage(proto);
                    this.hasExtra = true;
                    this.extra = proto;
                    break;
                default:
                    // Unknown fields are skipped; a false result stops parsing and keeps whatever
                    // was read.
                    if (!reader.skipField(wire)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeFields(s_2 outputReader) throws IOException {
        if (this.hasValue) {
            outputReader.f(1, this.value);
        }

        if (this.hasExtra) {
            outputReader.g(2, this.extra);
        }
    }

    @Override
    public int computeSerializedSize() {

        int i = 0;
        if (this.hasValue) {
            i = 0 + s_2.b(1, this.value);
        }

        if (this.hasExtra) {
            i += s_2.c(2, this.extra);
        }

        this.cachedSize = i;
        return i;
    }

    @Override
    public int getCachedSize() {
        if (this.cachedSize < 0) {
            computeSerializedSize();
        }
        return this.cachedSize;
    }
}
