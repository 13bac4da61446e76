/*
 * Protobuf-style message with one optional bytes field, number 1, flagged by hasValue. mergeFrom
 * sets value and hasValue, writeFields and computeSerializedSize act only when hasValue is set,
 * and getCachedSize computes the size once and then returns the stored figure.
 */
package app.holder;

import androidx.recyclerview.widget.s_2;

import java.io.IOException;

public final class ValueMessage extends ProtoMessage {

    public ByteData value = ByteData.EMPTY;
    public boolean hasValue;
    public int cachedSize = -1;

    public ValueMessage() {
    }

    @Override
    public ProtoMessage mergeFrom(CodedInputReader reader) {
        while (true) {
            int wire = reader.readTag();
            switch (wire) {
                // Tag 0 ends parsing; tag 10 is field 1 with the length-delimited wire type, (1 <<
                // 3) | 2.
                case 0:
                    return this;
                case 10:
                    ByteData data = reader.readBytes();
                    this.hasValue = true;
                    this.value = data;
                    break;
                default:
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
    }

    @Override
    public int computeSerializedSize() {
        int i = 0;
        // With hasValue false the size is 0, so an empty message serializes to nothing.
        if (this.hasValue) {
            i = 0 + s_2.b(1, this.value);
        }
        this.cachedSize = i;
        return i;
    }

    @Override
    public int getCachedSize() {
        if (cachedSize < 0) {
            computeSerializedSize();
        }
        return cachedSize;
    }
}
