/*
 * Holds one list and exposes it as a timeline with a single event at time 0, whose cues are the
 * whole list from time 0 onward. One constructor takes a list as given. The other builds the list
 * from a type table, copying each entry at or after an index through a builder. parseCaptionTracks
 * walks tag-length descriptors in a byte buffer. When it finds the caption-service descriptor, it
 * returns a new list with one format per declared service and leaves the stored field unchanged.
 */
package app.captions;

import androidx.media3.common.g0_2;
import androidx.media3.common.o_2;
import androidx.media3.common.p_2;

import app.holder.ToolbarBinding;
import app.media.ByteArrayReader;
import app.media.MediaUtil;
import app.media.Preconditions;
import app.subtitle.CueTimeline;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Type;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$TypeTable;
import kotlin.reflect.jvm.internal.impl.metadata.m_2;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class CeaCaptionSource implements CueTimeline {
    /**
     * The list behind every timeline method. getType casts its entries to ProtoBuf$Type, so
     * getType is only usable on a list built from those.
     */
    public final List types;

    public CeaCaptionSource(List captionTypes) {
        this.types = captionTypes;
    }

    public ProtoBuf$Type getType(int index) {
        Object obj = this.types.get(index);
        return (ProtoBuf$Type) obj;
    }

    @Override
    public int nextEventIndex(long time) {
        // The only event sits at time 0, so a negative time such as -5 gives index 0, and time 0
        // or later gives -1 because no event follows.
        return time < 0 ? 0 : -1;
    }

    public final List parseCaptionTracks(ToolbarBinding binding) {
        ByteArrayReader byteArrayReader = new ByteArrayReader((byte[]) binding.data);
        List list = this.types;
        // Each descriptor is one tag byte, one length byte, then that many payload bytes. The loop
        // stops once no bytes remain.
        while (byteArrayReader.bytesLeft() > 0) {
            int tag = byteArrayReader.readUnsignedByte();
            int length = byteArrayReader.readUnsignedByte();
            // The end is taken before the payload is read. That lets setPosition(end) skip unknown
            // tags and any payload bytes the caption branch did not read. For example, position 2
            // with length 12 gives end 14.
            int end = byteArrayReader.position + length;
            // Descriptor tag 0x86 lists the caption services.
            if (tag == 134) {
                ArrayList arrayList = new ArrayList();
                // If several caption descriptors appear, the last one wins. With none, the stored
                // list is returned.
                list = arrayList;
                // Only the low five bits count, so at most 31 services are read.
                int serviceCount = byteArrayReader.readUnsignedByte() & 31;
                for (int index = 0; index < serviceCount; index++) {
                    // Each service entry takes six bytes: a three-byte language, a flags byte, an
                    // aspect byte and one skipped byte.
                    String language = byteArrayReader.readString(3, StandardCharsets.UTF_8);
                    int flags = byteArrayReader.readUnsignedByte();
                    boolean isDigital = (flags & 128) != 0;
                    int channel;
                    String mimeType;
                    if (isDigital) {
                        // For example, flags 0x85 has bit 0x80 set, so it is digital with channel
                        // 5. Non-digital services always get channel 1.
                        channel = flags & 63;
                        mimeType = "application/cea-708";
                    } else {
                        mimeType = "application/cea-608";
                        channel = 1;
                    }
                    byte aspectFlags = (byte) byteArrayReader.readUnsignedByte();
                    byteArrayReader.skipBytes(1);
                    List initializationData;
                    if (isDigital) {
                        byte[] defaultBytes = MediaUtil.DEFAULT_BYTES;
                        // The initialization data is one byte, 1 when bit 0x40 of the aspect byte
                        // is set and 0 otherwise.
                        initializationData = Collections.singletonList((aspectFlags & 64) != 0 ? new byte[]{1} : new byte[]{0});
                    } else {
                        initializationData = null;
                    }
                    o_2 formatBuilder = new o_2();
                    formatBuilder.m = g0_2.m(mimeType);
                    formatBuilder.d = language;
                    formatBuilder.J = channel;
                    formatBuilder.p = initializationData;
                    arrayList.add(new p_2(formatBuilder));
                }
            }
            byteArrayReader.setPosition(end);
        }
        return list;
    }

    @Override
    public long eventTime(int index) {
        // Only index 0 exists, so any other index fails the argument check.
        Preconditions.checkArgument(index == 0);
        return 0L;
    }

    @Override
    public List cuesAt(long time) {
        return time >= 0 ? this.types : Collections.emptyList();
    }

    @Override
    public int eventCount() {
        return 1;
    }

    public CeaCaptionSource(ProtoBuf$TypeTable typeTable) {
        List typeList;
        List typeList2 = typeTable.c;
        // When the low bit is clear, the table's list is used as the same object. For example,
        // with firstNullable 2 and three entries, only the third entry is rebuilt through the
        // builder with flags set.
        if ((typeTable.b & 1) == 1) {
            int firstNullable = typeTable.d;
            Iterable<ProtoBuf$Type> iterable = (Iterable) typeList2;
            ArrayList arrayList = new ArrayList(kotlin.collections.p_2.C(iterable, 10));
            int index = 0;
            for (ProtoBuf$Type type : iterable) {
                int nextIndex = index + 1;
                if (index < 0) {
                    kotlin.collections.o_2.y();
                    throw null;
                }
                if (index >= firstNullable) {
                    m_2 builder = ProtoBuf$Type.t(type);
                    builder.d |= 2;
                    builder.f = true;
                    type = builder.g();
                    // A rebuilt entry that fails its a() check throws
                    // UninitializedMessageException, which aborts construction.
                    if (!type.a()) {
                        throw new UninitializedMessageException();
                    }
                }
                arrayList.add(type);
                index = nextIndex;
            }
            typeList = arrayList;
        } else {
            typeList = typeList2;
        }
        this.types = typeList;
    }
}
