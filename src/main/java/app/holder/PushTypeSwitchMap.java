/*
 * Holds a static int table sized to the number of gg_2 constants, filled once in the static
 * initialiser and indexed by position.
 */
package app.holder;

import com.xiaomi.push.gg_2;

/** Ordinal lookup table used by switch statements over {@link gg_2}. */
public abstract class PushTypeSwitchMap {
    /**
     * Unset entries stay 0, because Java zero-fills new int arrays.
     */
    public static final int[] $SwitchMap$com$xiaomi$push$gg_2 = new int[gg_2.values().length];

    static {
        // Indexes 0 to 7 map to 1 to 8 in order; after that, indexes 10 and 11 take 9 and 10, and
        // indexes 8 and 9 take 11 and 12, so past 7 the values do not follow index order.
        try {
            $SwitchMap$com$xiaomi$push$gg_2[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$gg_2[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$gg_2[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$gg_2[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$gg_2[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$gg_2[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$gg_2[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$gg_2[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$gg_2[10] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$gg_2[11] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$gg_2[8] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$gg_2[9] = 12;
        } catch (NoSuchFieldError e) {}
    }
}
