/*
 * Lookup table for WorkInfo.State ordinals, filled once when the class loads. Ordinals 1, 2, 5 and
 * 3 map to cases 1 to 4, and every other ordinal stays 0, matching no case. The array is sized
 * from the enum at run time.
 */
package com.app.yuni.mirror.vm;

import androidx.work.WorkInfo;

public abstract class WorkStateSwitchMap {
    public static final int[] $SwitchMap$androidx$work$WorkInfo$State;

    // Maps work state ordinals to their case numbers in switch statements.
    static {
        int[] iArr = new int[WorkInfo.State.values().length];
        try {
            iArr[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[5] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$androidx$work$WorkInfo$State = iArr;
    }
}
