package util.hex;

import java.util.Arrays;

public abstract class HexDecodeTable {

    // Maps ASCII '0'-'9', 'A'-'Z' and 'a'-'z' to the values 0-35; every other entry is -1.
    public static final byte[] table;

    static {
        // Only 128 entries, covering ASCII. Characters above 127 must be range-checked before
        // indexing.
        byte[] bytes = new byte[128];
        Arrays.fill(bytes, (byte) -1);

        for (int i = 0; i < 10; i++) {
            bytes[48 + i] = (byte) i;
        }

        for (int i = 0; i < 26; i++) {
            byte b = (byte) (i + 10);
            // Upper and lower case share a value, so 'A' and 'a' both give 10.
            bytes[65 + i] = b;
            bytes[97 + i] = b;
        }
        table = bytes;
    }

}
