/*
 * Holds a connection statistics record as a protobuf-style message of 13 optional fields. Each
 * field has a has-flag, and mergeFrom sets the flag along with the value it reads. writeFields and
 * computeSerializedSize emit or count only fields whose flag is set, so defaults left unset
 * produce no bytes. computeSerializedSize stores its total in cachedSize, which getCachedSize
 * reuses.
 */
package app.holder;

import androidx.recyclerview.widget.s_2;

import java.io.IOException;

public final class ConnectionStatsProto extends ProtoMessage {
    public boolean hasCode;
    public int code = 0;

    public boolean hasTimeMs;
    public long timeMs = 0L;

    public boolean hasName;
    public String name = "";

    public boolean hasValue;
    public String value = "";

    public boolean hasTag;
    public String tag = "";

    public boolean hasDetail;
    public String detail = "";

    public boolean hasAddress;
    public String address = "";

    public boolean hasType;
    /**
     * Defaults to 1, not 0, but is written only when hasType is set.
     */
    public int type = 1;

    public boolean hasRetries;
    public int retries = 0;

    public boolean hasErrorCode;
    public int errorCode = 0;

    public boolean hasExtra;
    public String extra = "";

    public boolean hasStartTime;
    public long startTime = 0L;

    public boolean hasEndTime;
    public long endTime = 0L;

    /**
     * -1 means not yet computed, while any value stored by computeSerializedSize is zero or more.
     */
    public int cachedSize = -1;

    @Override
    public final int getCachedSize() {
        // Computes only when no size is cached, so after changing fields, call
        // computeSerializedSize to refresh the value.
        if (cachedSize < 0) {
            computeSerializedSize();
        }
        return cachedSize;
    }

    /**
     * Reads tags until it meets tag 0 or an unknown tag that cannot be skipped. Each tag is the
     * field number shifted left three bits plus the wire type: 8 is field 1 as a varint, 26 is
     * field 3 (3×8+2) as a length-delimited string, and 104 is field 13. A repeated tag overwrites
     * the earlier value.
     */
    @Override
    public final ProtoMessage mergeFrom(CodedInputReader reader) {
        while (true) {
            int tag = reader.readTag();
            switch (tag) {
                // Tag 0 marks the end of input. The break leaves the switch and reaches the return
                // below.
                case 0: {
                    break;
                }
                // Reading a field also sets its flag, so a parsed zero or empty value is still
                // written back out.
                case 8: {
                    int code = reader.readInt32();
                    hasCode = true;
                    this.code = code;
                    continue;
                }
                case 16: {
                    long timeMs = reader.readInt64();
                    hasTimeMs = true;
                    this.timeMs = timeMs;
                    continue;
                }
                case 26: {
                    String name = reader.readString();
                    this.hasName = true;
                    this.name = name;
                    continue;
                }
                case 34: {
                    String value = reader.readString();
                    hasValue = true;
                    this.value = value;
                    continue;
                }
                case 42: {
                    String tagVal = reader.readString();
                    hasTag = true;
                    this.tag = tagVal;
                    continue;
                }
                case 50: {
                    String detail = reader.readString();
                    hasDetail = true;
                    this.detail = detail;
                    continue;
                }
                case 58: {
                    String address = reader.readString();
                    hasAddress = true;
                    this.address = address;
                    continue;
                }
                case 64: {
                    int type = reader.readInt32();
                    hasType = true;
                    this.type = type;
                    continue;
                }
                case 72: {
                    int retries = reader.readInt32();
                    hasRetries = true;
                    this.retries = retries;
                    continue;
                }
                case 80: {
                    int errorCode = reader.readInt32();
                    hasErrorCode = true;
                    this.errorCode = errorCode;
                    continue;
                }
                case 90: {
                    String extra = reader.readString();
                    hasExtra = true;
                    this.extra = extra;
                    continue;
                }
                case 96: {
                    long startTime = reader.readInt64();
                    hasStartTime = true;
                    this.startTime = startTime;
                    continue;
                }
                case 104: {
                    long endTime = reader.readInt64();
                    hasEndTime = true;
                    this.endTime = endTime;
                    continue;
                }
                default: {
                    // Unknown fields are skipped. If skipping fails, parsing stops and keeps what
                    // was read so far.
                    if (!reader.skipField(tag)) {
                        return this;
                    }
                    continue;
                }
            }
            return this;
        }
    }

    /**
     * Writes set fields in ascending field number, 1 to 13, matching the numbers mergeFrom decodes
     * from its tags.
     */
    @Override
    public final void writeFields(s_2 writer) throws
            IOException {
        if (hasCode) {
            writer.e(1, code);
        }
        if (hasTimeMs) {
            writer.o(2, 0);
            writer.p(timeMs);
        }
        if (hasName) {
            writer.h(3, name);
        }
        if (hasValue) {
            writer.h(4, value);
        }
        if (hasTag) {
            writer.h(5, tag);
        }
        if (hasDetail) {
            writer.h(6, detail);
        }
        if (hasAddress) {
            writer.h(7, address);
        }
        if (hasType) {
            writer.e(8, type);
        }
        if (hasRetries) {
            writer.e(9, retries);
        }
        if (hasErrorCode) {
            writer.e(10, errorCode);
        }
        if (hasExtra) {
            writer.h(11, extra);
        }
        if (hasStartTime) {
            writer.o(12, 0);
            writer.p(startTime);
        }
        if (hasEndTime) {
            writer.o(13, 0);
            writer.p(endTime);
        }
    }

    /**
     * Sums the encoded size of each set field, using the same field numbers as writeFields, so a
     * message with no flags set has size 0.
     */
    @Override
    public final int computeSerializedSize() {
        int size = 0;
        if (hasCode) {
            size = 0 + s_2.a(1, code);
        }
        if (hasTimeMs) {
            size += s_2.k(2) + s_2.l(timeMs);
        }
        if (hasName) {
            size += s_2.d(3, name);
        }
        if (hasValue) {
            size += s_2.d(4, value);
        }
        if (hasTag) {
            size += s_2.d(5, tag);
        }
        if (hasDetail) {
            size += s_2.d(6, detail);
        }
        if (hasAddress) {
            size += s_2.d(7, address);
        }
        if (hasType) {
            size += s_2.a(8, type);
        }
        if (hasRetries) {
            size += s_2.a(9, retries);
        }
        if (hasErrorCode) {
            size += s_2.a(10, errorCode);
        }
        if (hasExtra) {
            size += s_2.d(11, extra);
        }
        if (hasStartTime) {
            size += s_2.k(12) + s_2.l(startTime);
        }
        if (hasEndTime) {
            size += s_2.k(13) + s_2.l(endTime);
        }
        // Caching here lets getCachedSize answer later calls without recomputing.
        cachedSize = size;
        return size;
    }
}
