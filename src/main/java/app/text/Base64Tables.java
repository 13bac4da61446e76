package app.text;

/**
 * The standard Base64 alphabet (A-Z, a-z, 0-9, '+', '/'): encodeTable maps a sextet to its
 * character; decodeTable maps a byte to its sextet, -2 for the padding '=' and -1 for any other
 * byte, which the decoder skips.
 */
public final class Base64Tables {

    public static final byte[] encodeTable =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();

    public static final int[] decodeTable = new int[256];

    static {
        java.util.Arrays.fill(decodeTable, -1);
        for (int i = 0; i < encodeTable.length; i++) {
            decodeTable[encodeTable[i]] = i;
        }
        decodeTable['='] = -2;
    }

    private Base64Tables() {
    }
}
