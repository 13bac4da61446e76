/*
 * Holds a three-field protobuf-style message (name, description, payload) and reads, writes and
 * sizes it. The variant fixed at construction decides the payload's form: 0 treats field 3 as a
 * nested NestedMessage, and any other value treats it as a string. mergeFrom fills fields and
 * their has-flags from a CodedInputReader, and writeFields emits only the flagged fields.
 * computeSerializedSize sums the same flagged fields and stores the total in cachedSize, which
 * getCachedSize fills on first use.
 */
package app.holder;

import java.io.IOException;

public final class EnvelopeMessage extends ProtoMessage {
    /**
     * -1 marks a size not yet computed; getCachedSize recomputes only while it is negative, so a
     * field changed after the first size query is not reflected until computeSerializedSize runs
     * again.
     */
    public int cachedSize = -1;
    public String description;
    public boolean hasDescription;
    public boolean hasName;
    public boolean hasPayload;
    public String name;
    /**
     * Holds a NestedMessage when variant is 0 and a String otherwise; writeFields and
     * computeSerializedSize cast it by variant, so storing the other type throws
     * ClassCastException once hasPayload is set.
     */
    public Object payload;
    /** 0: the payload is a nested message; any other value: the payload is a string. */
    public final int variant;

    public EnvelopeMessage(int variant) {
        this.variant = variant;
    }

    @Override
    public final int getCachedSize() {
        if (cachedSize < 0) {
            computeSerializedSize();
        }
        return cachedSize;
    }

    @Override
    public final ProtoMessage mergeFrom(CodedInputReader input) {
        switch (variant) {
            case 0:
                for (;;) {
                    // A tag of 0 ends the input. Tags are (field << 3) | 2, so 10, 18 and 26 are
                    // fields 1, 2 and 3 as length-delimited values; a repeated field overwrites
                    // the earlier value.
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    }

                    if (tag == 10) {
                        String b3 = input.readString();
                        hasName = true;
                        name = b3;
                        continue;
                    }

                    if (tag == 18) {
                        String b4 = input.readString();
                        hasDescription = true;
                        description = b4;
                        continue;
                    }

                    if (tag == 26) {
                        NestedMessage nested = new NestedMessage();
                        input.readMessage(nested);
                        hasPayload = true;
                        payload = nested;
                        continue;
                    }

                    // Unknown tags are skipped; when skipField reports false, parsing stops and
                    // the fields read so far are kept.
                    if (!input.skipField(tag)) {
                        break;
                    }
                }
                return this;
            default:
                for (;;) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    }

                    if (tag == 10) {
                        String b3 = input.readString();
                        hasName = true;
                        name = b3;
                        continue;
                    }

                    if (tag == 18) {
                        String b4 = input.readString();
                        hasDescription = true;
                        description = b4;
                        continue;
                    }

                    // Same field 3 tag as the nested branch, but here its bytes are read as a
                    // string.
                    if (tag == 26) {
                        String b5 = input.readString();
                        hasPayload = true;
                        payload = b5;
                        continue;
                    }

                    if (!input.skipField(tag)) {
                        break;
                    }
                }
                return this;
        }
    }

    @Override
    public final void writeFields(androidx.recyclerview.widget.s_2 output) throws IOException {
        // Fields are written in number order and only when their has-flag is set, matching what
        // computeSerializedSize counts.
        switch (variant) {
            case 0:
                if (hasName) {
                    output.h(1, name);
                }
                if (hasDescription) {
                    output.h(2, description);
                }
                if (hasPayload) {
                    output.g(3, (NestedMessage) payload);
                }
                return;
            default:
                if (hasName) {
                    output.h(1, name);
                }
                if (hasDescription) {
                    output.h(2, description);
                }
                if (hasPayload) {
                    output.h(3, (String) payload);
                }
                return;
        }
    }

    @Override
    public final int computeSerializedSize() {
        int size = 0;
        if (hasName) {
            size = androidx.recyclerview.widget.s_2.d(1, name);
        }
        if (hasDescription) {
            size += androidx.recyclerview.widget.s_2.d(2, description);
        }
        if (hasPayload) {
            switch (variant) {
                case 0:
                    size += androidx.recyclerview.widget.s_2.c(3, (NestedMessage) payload);
                    break;
                default:
                    size += androidx.recyclerview.widget.s_2.d(3, (String) payload);
                    break;
            }
        }
        cachedSize = size;
        return size;
    }
}
