/*
 * A protobuf-style message of six optional string fields, numbered 1 to 6. Each field has a
 * has-flag that is set when the field is parsed and checked before it is written or counted.
 * computeSerializedSize totals the flagged fields and stores the result in cachedSize, which
 * getCachedSize fills lazily. Writing assumes that total, so the two methods must cover the same
 * fields.
 */
package app.holder;

import androidx.recyclerview.widget.s_2;

import java.io.IOException;

public final class ProtoStringMessage extends ProtoMessage {
    public String brand;
    public String channel;
    public boolean hasChannel;
    public boolean hasBrand;
    /**
     * -1 marks the size as not yet computed. Later field changes do not reset it.
     */
    public int cachedSize = -1;
    public boolean hasModel;
    public boolean hasRegion;
    public String region;
    public boolean hasVersion;
    public String model;
    public String version;
    public boolean hasAppName;
    /**
     * The string fields start as null with their flags false, so only fields that were explicitly
     * set or parsed are serialised.
     */
    public String appName;


    @Override
    public final int getCachedSize() {
        if (this.cachedSize < 0) {
            computeSerializedSize();
        }
        return this.cachedSize;
    }

    @Override
    public final ProtoMessage mergeFrom(CodedInputReader codedInputStreamMicro) {
        // Tags 10, 18, 26, 34, 42 and 50 are fields 1 to 6 with wire type 2, length-delimited. For
        // example, 42 = (5 << 3) | 2 carries the brand.
        while (true) {
            int readTag = codedInputStreamMicro.readTag();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 10) {
                this.appName = codedInputStreamMicro.readString();
                this.hasAppName = true;
            } else if (readTag == 18) {
                this.version = codedInputStreamMicro.readString();
                this.hasVersion = true;
            } else if (readTag == 26) {
                this.channel = codedInputStreamMicro.readString();
                this.hasChannel = true;
            } else if (readTag == 34) {
                this.model = codedInputStreamMicro.readString();
                this.hasModel = true;
            } else if (readTag == 42) {
                this.brand = codedInputStreamMicro.readString();
                this.hasBrand = true;
            } else if (readTag == 50) {
                this.region = codedInputStreamMicro.readString();
                this.hasRegion = true;
            } else if (!codedInputStreamMicro.skipField(readTag)) {
                return this;
            }
        }
    }

    @Override
    public final void writeFields(s_2 codedOutputStreamMicro) throws IOException {
        // Fields are written in ascending field-number order, in step with the summation in
        // computeSerializedSize.
        if (this.hasAppName) {
            codedOutputStreamMicro.h(1, this.appName);
        }
        if (this.hasVersion) {
            codedOutputStreamMicro.h(2, this.version);
        }
        if (this.hasChannel) {
            codedOutputStreamMicro.h(3, this.channel);
        }
        if (this.hasModel) {
            codedOutputStreamMicro.h(4, this.model);
        }
        if (this.hasBrand) {
            codedOutputStreamMicro.h(5, this.brand);
        }
        if (this.hasRegion) {
            codedOutputStreamMicro.h(6, this.region);
        }
    }

    @Override
    public final int computeSerializedSize() {
        int size;
        if (this.hasAppName) {
            size = s_2.d(1, this.appName) + 0;
        } else {
            size = 0;
        }
        if (this.hasVersion) {
            size += s_2.d(2, this.version);
        }
        if (this.hasChannel) {
            size += s_2.d(3, this.channel);
        }
        if (this.hasModel) {
            size += s_2.d(4, this.model);
        }
        if (this.hasBrand) {
            size += s_2.d(5, this.brand);
        }
        if (this.hasRegion) {
            size += s_2.d(6, this.region);
        }
        // Stores the total so getCachedSize can return it without recomputing.
        this.cachedSize = size;
        return size;
    }
}
