/*
 * Converts between byte arrays and standard Base64 text using two lookup tables built once in the
 * static initializer. encode walks the input in 3-byte groups, emits 4 characters for each group
 * and pads a short last group with '='. decode strips whitespace, checks every 4-character group
 * against the decode table and rebuilds the bytes. Both methods return null for null input, and
 * decode also returns null for malformed text rather than throwing.
 */
package app.codec;

/**
 * 标准字母表（'+'、'/'，以 '=' 填充）的 Base64 编解码。
 */
public abstract class Base642 {
    /**
     * Indexed by character code: holds the 6-bit value of each alphabet character and -1 for
     * everything else, so characters at or above 128 must be rejected before indexing.
     */
    public static final byte[] DECODE_TABLE = new byte[128];
    public static final char[] ENCODE_TABLE = new char[64];

    static {
        // Filled with -1 first so that only the 64 alphabet characters, set below, map to a value.
        for (int i = 0; i < 128; i++) DECODE_TABLE[i] = -1;
        for (int i = 'Z'; i >= 'A'; i--) DECODE_TABLE[i] = (byte) (i - 'A');
        for (int i = 'z'; i >= 'a'; i--) DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        // Digits take the values 52 to 61, since '0' is 48 and 48 + 4 = 52.
        for (int i = '9'; i >= '0'; i--) DECODE_TABLE[i] = (byte) (i + 4);
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;
        for (int i = 0; i <= 25; i++) ENCODE_TABLE[i] = (char) ('A' + i);
        for (int i = 26, j = 0; i <= 51; i++, j++) ENCODE_TABLE[i] = (char) ('a' + j);
        for (int i = 52, j = 0; i <= 61; i++, j++) ENCODE_TABLE[i] = (char) ('0' + j);
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    //region Encoding

    public static String encode(byte[] binaryData) {
        if (binaryData == null)
            return null;
        int lengthDataBits = binaryData.length * 8;
        if (lengthDataBits == 0)
            return "";
        int fewerThan24bits = lengthDataBits % 24;
        int numberTriplets = lengthDataBits / 24;
        // Output has four characters per started 3-byte group: 5 bytes give 40 bits, which is one
        // full triplet plus a 16-bit remainder, so 8 characters.
        char[] encodedData = new char[(fewerThan24bits != 0 ? (numberTriplets + 1) * 4 : numberTriplets * 4)];
        byte val1;
        byte val2;
        byte val3;
        int dataIndex = 0;
        int encodedIndex = 0;
        for (int i = 0; i < numberTriplets; i++) {
            val1 = binaryData[dataIndex++];
            val2 = binaryData[dataIndex++];
            val3 = binaryData[dataIndex++];
            byte l = (byte) (val2 & 0x0F);
            byte m = (byte) (val1 & 0x03);
            // Shifting a negative byte sign-extends, so the XOR clears the copied-in high bits and
            // keeps the index in 0..63; for val1 = 0xFF, -1 >> 2 is -1, and XOR 0xC0 then the byte
            // cast leave 0x3F, i.e. 63.
            byte val1Temp = (val1 & -128) == 0 ? (byte) (val1 >> 2) : (byte) ((val1) >> 2 ^ 0xC0);
            byte val2Temp = (val2 & -128) == 0 ? (byte) (val2 >> 4) : (byte) ((val2) >> 4 ^ 0xF0);
            byte val3Temp = (val3 & -128) == 0 ? (byte) (val3 >> 6) : (byte) ((val3) >> 6 ^ 0xFC);
            encodedData[encodedIndex++] = ENCODE_TABLE[val1Temp];
            // The second character joins the low 2 bits of the first byte with the high 4 bits of
            // the second byte.
            encodedData[encodedIndex++] = ENCODE_TABLE[val2Temp | (m << 4)];
            encodedData[encodedIndex++] = ENCODE_TABLE[l << 2 | val3Temp];
            encodedData[encodedIndex++] = ENCODE_TABLE[val3 & 0x3F];
        }
        // One leftover byte yields two characters and two '='; the second character carries only
        // that byte's low 2 bits, shifted up.
        if (fewerThan24bits == 8) {
            val1 = binaryData[dataIndex];
            val2 = 0;
            byte m = (byte) (val1 & 0x03);
            byte val1Temp = (val1 & -128) == 0 ? (byte) (val1 >> 2) : (byte) ((val1) >> 2 ^ 0xC0);
            byte val2Temp = (val2 & -128) == 0 ? (byte) (val2 >> 4) : (byte) ((val2) >> 4 ^ 0xF0);

            encodedData[encodedIndex++] = ENCODE_TABLE[val1Temp];
            encodedData[encodedIndex++] = ENCODE_TABLE[val2Temp | (m << 4)];
            encodedData[encodedIndex++] = '=';
            encodedData[encodedIndex++] = '=';
        } else if (fewerThan24bits == 16) {
            // Two leftover bytes yield three characters and one '='; the third character holds the
            // second byte's low 4 bits followed by two zero bits.
            val1 = binaryData[dataIndex++];
            val2 = binaryData[dataIndex];
            byte l = (byte) (val2 & 0x0F);
            byte m = (byte) (val1 & 0x03);
            byte val1Temp = (val1 & -128) == 0 ? (byte) (val1 >> 2) : (byte) ((val1) >> 2 ^ 0xC0);
            byte val2Temp = (val2 & -128) == 0 ? (byte) (val2 >> 4) : (byte) ((val2) >> 4 ^ 0xF0);
            encodedData[encodedIndex++] = ENCODE_TABLE[val1Temp];
            encodedData[encodedIndex++] = ENCODE_TABLE[val2Temp | (m << 4)];
            encodedData[encodedIndex++] = ENCODE_TABLE[l << 2];
            encodedData[encodedIndex] = '=';
        }
        return new String(encodedData);
    }

    //endregion

    //region Decoding

    public static boolean isBase64Char(char c) {
        // The range test must come first or a non-ASCII char would index past the 128-entry table;
        // '=' maps to -1 and so also fails here.
        return c < 128 && DECODE_TABLE[c] != -1;
    }

    public static byte[] decode(String base64Data) {
        if (base64Data == null)
            return null;
        char[] base64 = base64Data.toCharArray();
        if (base64 == null) {
            return new byte[0];
        }
        // Compacts the non-whitespace characters to the front of the same array; only the first j
        // entries are read afterwards.
        int j = 0;
        for (char c : base64) {
            if (c != ' ' && c != '\r' && c != '\n' && c != '\t') {
                base64[j++] = c;
            }
        }
        // After whitespace removal the text must be whole 4-character groups, otherwise the result
        // is null; empty or whitespace-only input gives an empty array.
        if (j % 4 != 0) {
            return null;
        }
        int numberQuadruple = j / 4;
        if (numberQuadruple == 0) {
            return new byte[0];
        }
        byte d1, d2, d3, d4;
        char c1, c2, c3, c4;
        // Sized for full groups; when the last group is padded, a shorter copy is returned
        // instead.
        byte[] decodedData = new byte[numberQuadruple * 3];
        int fileIndex = 0;
        int decodedIndex = 0;
        // Every group except the last must be four alphabet characters, so an '=' anywhere earlier
        // makes the result null.
        for (int i = 0; i < numberQuadruple - 1; i++) {
            if (!isBase64Char(c1 = base64[fileIndex++])
                    || !isBase64Char(c2 = base64[fileIndex++])
                    || !isBase64Char(c3 = base64[fileIndex++])
                    || !isBase64Char(c4 = base64[fileIndex++])) {
                return null;
            }
            d1 = DECODE_TABLE[c1];
            d2 = DECODE_TABLE[c2];
            d3 = DECODE_TABLE[c3];
            d4 = DECODE_TABLE[c4];
            // Four 6-bit values repack into three bytes as 6+2, 4+4 and 2+6 bits; the byte cast on
            // the third drops the bits shifted above 8.
            decodedData[decodedIndex++] = (byte) (d1 << 2 | d2 >> 4);
            decodedData[decodedIndex++] = (byte) ((d2 & 0xF) << 4 | (d3 >> 2) & 0xF);
            decodedData[decodedIndex++] = (byte) (d3 << 6 | d4);
        }
        if (!isBase64Char(c1 = base64[fileIndex++])
                || !isBase64Char(c2 = base64[fileIndex++])) {
            return null;
        }
        d1 = DECODE_TABLE[c1];
        d2 = DECODE_TABLE[c2];
        c3 = base64[fileIndex++];
        c4 = base64[fileIndex];
        // The last group may end in padding; for "TWE=", T, W and E decode to 19, 22 and 4, giving
        // bytes 77 and 6 << 4 | 1 = 97, and E's low 2 bits are 0 so the check passes.
        if (!isBase64Char(c3) || !isBase64Char(c4)) {
            if (c3 == '=' && c4 == '=') { // 最后两个字符都是'='
                if ((d2 & 0xF) != 0) { // 填充位不为零
                    return null;
                }
                byte[] lastDecodedData = new byte[decodedIndex + 1];
                System.arraycopy(decodedData, 0, lastDecodedData, 0, decodedIndex);
                lastDecodedData[decodedIndex] = (byte) (d1 << 2 | d2 >> 4);
                return lastDecodedData;
            } else if (c3 == '=') {
                return null;
            } else if (c4 == '=') { // 最后一个字符是'='。
                d3 = DECODE_TABLE[c3];
                if ((d3 & 0x3) != 0) { // 填充位不为零
                    return null;
                }
                byte[] lastDecodedData = new byte[decodedIndex + 2];
                System.arraycopy(decodedData, 0, lastDecodedData, 0, decodedIndex);
                lastDecodedData[decodedIndex] = (byte) (d1 << 2 | d2 >> 4);
                lastDecodedData[decodedIndex + 1] = (byte) ((d2 & 0xf) << 4 | (d3 >> 2) & 0xf);
                return lastDecodedData;
            }
            // Reached when c3 or c4 is some other non-alphabet character.
            return null;
        }
        d3 = DECODE_TABLE[c3];
        d4 = DECODE_TABLE[c4];

        // An unpadded last group fills the final three slots, so the full-size array is returned
        // as is.
        decodedData[decodedIndex++] = (byte) (d1 << 2 | d2 >> 4);
        decodedData[decodedIndex++] = (byte) ((d2 & 0xF) << 4 | (d3 >> 2) & 0xF);
        decodedData[decodedIndex++] = (byte) (d3 << 6 | d4);
        return decodedData;
    }

    //endregion
}
