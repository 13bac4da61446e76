/*
 * Base type for the small protobuf-style messages, with static helpers alongside. Subclasses
 * supply size computation, field writing and tag-by-tag merging. toByteArray and parseFrom turn
 * those into byte-array round trips, checking that the written length matches exactly and that
 * parsing ends cleanly. The static helpers cover ordering comparisons, MD5 hex digests, reflective
 * system-property reads, heap ByteBuffer normalisation, and tracking the active network type in
 * the shared netId.
 */
package app.holder;

import android.text.TextUtils;

import androidx.coordinatorlayout.widget.i_2;
import androidx.recyclerview.widget.s_2;

import com.xiaomi.push.d_2;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class ProtoMessage {
    public static NetStatsTracker netStatsTracker;
    public static int lastNetType = -1;
    public static String netId;
    public static boolean initialized;

    public static final i_2 valueComparator = new i_2(21);

    /**
     * Returns -1, 0 or 1 instead of a subtraction, so extreme values cannot overflow.
     */
    public static int compareInts(int first, int second) {
        if (first < second) {
            return -1;
        }
        return second < first ? 1 : 0;
    }

    public static int compareLongs(long first, long second) {
        if (first < second) {
            return -1;
        }
        return second < first ? 1 : 0;
    }

    /**
     * Shorter lists order first. For example, sizes 2 and 3 give -1 before any element is
     * compared. Equal sizes then compare element by element, and the first difference decides.
     */
    public static int compareLists(List<?> list, List<?> other) {
        int sizeCompare = compareInts(list.size(), other.size());
        if (sizeCompare != 0) {
            return sizeCompare;
        }
        for (int i = 0; i < list.size(); i++) {
            Object left = list.get(i);
            Object right = other.get(i);
            int compare = valueComparator.compare(left, right);
            if (compare != 0) {
                return compare;
            }
        }
        return 0;
    }

    public static int compareMaps(Map<?, ?> map, Map<?, ?> other) {
        int sizeCompare = compareInts(map.size(), other.size());
        if (sizeCompare != 0) {
            return sizeCompare;
        }
        // Entries are compared pairwise in the comparator's key order
        TreeMap sorted = new TreeMap(valueComparator);
        sorted.putAll(map);
        Iterator iterator = sorted.entrySet().iterator();
        TreeMap otherSorted = new TreeMap(valueComparator);
        otherSorted.putAll(other);
        Iterator otherIterator = otherSorted.entrySet().iterator();
        // Sorted copies can shrink if the comparator treats two keys as equal, so the loop stops
        // when either copy runs out.
        while (iterator.hasNext() && otherIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Map.Entry otherEntry = (Map.Entry) otherIterator.next();
            int compare = valueComparator.compare(entry.getKey(), otherEntry.getKey());
            if (compare != 0) {
                return compare;
            }
            int valueCompare = valueComparator.compare(entry.getValue(), otherEntry.getValue());
            if (valueCompare != 0) {
                return valueCompare;
            }
        }
        return 0;
    }

    /**
     * false orders before true.
     */
    public static int compareBooleans(boolean first, boolean second) {
        return Boolean.valueOf(first).compareTo(Boolean.valueOf(second));
    }

    public static String md5Hex(String input) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Returns null if the MD5 algorithm is unavailable.
            return null;
        }
        StringBuffer stringBuffer = new StringBuffer();
        // Uses the platform default charset to get the input's bytes.
        messageDigest.update(input.getBytes());
        byte[] digest = messageDigest.digest();
        for (int i = 0; i < digest.length; i++) {
            byte value = digest[i];
            // Rebuilds the unsigned byte value. For example, byte -1 gives (-1 & 127) = 127, plus
            // 128, which is 255 and prints as "ff".
            int unsigned = (value & Byte.MAX_VALUE) + (value < 0 ? 128 : 0);
            // Pads values below 16 to two digits (10 becomes "0a"), so the result is always 32
            // lowercase hex characters.
            stringBuffer.append(new StringBuilder().append(unsigned < 16 ? "0" : "").append(Integer.toHexString(unsigned).toLowerCase()).toString());
        }
        return stringBuffer.toString();
    }

    /**
     * Calls android.os.SystemProperties.get(key, defaultValue) by reflection. Any failure is
     * logged, and defaultValue is returned.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        try {
            return (String) ContextHolder.loadClass(null, "android.os.SystemProperties").getMethod("get", String.class, String.class).invoke((Object) null, key, defaultValue);
        } catch (Exception e) {
            zg.Logger2.log("SystemProperties.get: " + e);
            return defaultValue;
        }
    }

    // Returns a buffer whose backing array holds exactly the remaining bytes
    public static ByteBuffer toHeapBuffer(ByteBuffer byteBuffer) {
        byte[] bytes;
        if (isHeapBuffer(byteBuffer)) {
            return byteBuffer;
        }
        if (isHeapBuffer(byteBuffer)) {
            bytes = byteBuffer.array();
        } else {
            // Copies only the remaining bytes through a duplicate, so the caller's buffer position
            // and limit are left unchanged.
            byte[] copy = new byte[byteBuffer.remaining()];
            int limit = byteBuffer.limit() - byteBuffer.position();
            byteBuffer.duplicate().get(copy, 0, limit);
            bytes = copy;
        }
        return ByteBuffer.wrap(bytes);
    }

    public static boolean isHeapBuffer(ByteBuffer byteBuffer) {
        // True only when the backing array is exactly the buffer's content: it starts at index 0,
        // has no offset, and nothing has been consumed or cut off by the limit.
        return byteBuffer.hasArray() && byteBuffer.position() == 0 && byteBuffer.arrayOffset() == 0 && byteBuffer.remaining() == byteBuffer.capacity();
    }

    /**
     * Returns 0 for network type 0, 1 for types 1 and 6, and -1 otherwise or on error, updating
     * netId each time. For type 0 with subtype "LTE", netId becomes "M-LTE". An empty or "UNKNOWN"
     * subtype clears it instead.
     */
    public static int updateNetType() {
        try {
            NetworkInfoWrapper network = NetworkInfoProvider.getActiveNetwork();
            if (network == null) {
                setNetId(null);
                return -1;
            } else if (network.getType() == 0) {
                String subtypeName = network.getSubtypeName();
                setNetId((TextUtils.isEmpty(subtypeName) || "UNKNOWN".equalsIgnoreCase(subtypeName)) ? null : "M-" + subtypeName);
                return 0;
            } else if (network.getType() == 1 || network.getType() == 6) {
                setNetId("WIFI-ID-UNKNOWN");
                return 1;
            } else {
                setNetId(null);
                return -1;
            }
        } catch (Exception e) {
            zg.Logger2.report("DisconnectStatsHelper getNetType occurred error: " + e.getMessage());
            setNetId(null);
            return -1;
        }
    }

    public static String md5Short(String input) {
        // Takes hex characters 8 through 23, which is the middle 16 of the 32-character digest.
        return md5Hex(input).subSequence(8, 24).toString();
    }

    // An unknown Wi-Fi id keeps a previously known "W-" id and clears anything else
    public static synchronized void setNetId(String id) {
        String current;
        synchronized (ProtoMessage.class) {
            if ("WIFI-ID-UNKNOWN".equals(id)) {
                if ((current = netId) == null || !current.startsWith("W-")) {
                    netId = null;
                }
            } else {
                netId = id;
            }
            List list = SamplingHelper.sampleSuffixes;
        }
    }

    public abstract void writeFields(s_2 codedOutputStreamMicro) throws IOException;

    public abstract int getCachedSize();

    public abstract int computeSerializedSize();

    public abstract ProtoMessage mergeFrom(CodedInputReader codedInputStreamMicro);

    /**
     * The buffer region [offset, offset + length) must be filled exactly. If writeFields leaves
     * any space unused, this throws IllegalStateException, so length must equal the message's
     * serialized size.
     */
    public void writeTo(byte[] buffer, int offset, int length) {
        try {
            s_2 output = new s_2(0);
            output.d = null;
            output.c = buffer;
            output.b = offset;
            output.a = offset + length;
            writeFields(output);
            int remaining = output.a - output.b;
            if (remaining != 0) {
                throw new IllegalStateException("Did not write as much data as expected.");
            }
        } catch (IOException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException (should never happen).");
        }
    }

    public byte[] toByteArray() {
        // Recomputing here also refreshes the subclass's cached size, so the array is sized for
        // the current field values.
        int computeSerializedSize = computeSerializedSize();
        byte[] bytes = new byte[computeSerializedSize];
        writeTo(bytes, 0, computeSerializedSize);
        return bytes;
    }

    public void parseFrom(byte[] data, int offset, int length) {
        try {
            CodedInputReader codedInputReader = new CodedInputReader(data, offset, length);
            mergeFrom(codedInputReader);
            // A clean parse ends with last tag 0. Any other value means parsing stopped on an
            // end-group or an unhandled tag, and is reported as a parse exception.
            if (codedInputReader.lastTag == 0) {
                return;
            }
            throw new d_2("Protocol message end-group tag did not match expected tag.");
        } catch (d_2 e) {
            // The checked parse exception is rethrown unchanged, even though the method declares
            // no checked exception.
            throw sneakyThrow(e);
        } catch (IOException e) {
            throw new RuntimeException("Reading from a byte array threw an IOException (should never happen).");
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
