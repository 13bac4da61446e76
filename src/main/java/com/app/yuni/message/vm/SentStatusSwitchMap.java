/*
 * Built once during class initialization, the table maps SENDING to 1, FAILED to 2 and CANCELED to
 * 3.
 */
package com.app.yuni.message.vm;

import io.rong.imlib.model.Message;

// Ordinal lookup table for switches over Message.SentStatus.
public abstract class SentStatusSwitchMap {
    public static final int[] $SwitchMap$io$rong$imlib$model$Message$SentStatus;

    static {
        // Sized from the enum's constant count at runtime. Any status not assigned below keeps
        // Java's default of 0, which matches no case.
        int[] table = new int[Message.SentStatus.values().length];
        // Each assignment catches NoSuchFieldError, so the class still loads if one of these
        // constants is absent, and that slot stays 0.
        try {
            table[Message.SentStatus.SENDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[Message.SentStatus.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            table[Message.SentStatus.CANCELED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$rong$imlib$model$Message$SentStatus = table;
    }
}
