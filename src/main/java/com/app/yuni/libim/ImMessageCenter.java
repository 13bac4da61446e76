package com.app.yuni.libim;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ImMessageCenter {
    public static final ImMessageReceiveListener receiveListener = new ImMessageReceiveListener();
    /**
     * AtomicBoolean lets exactly one caller win a compareAndSet from false to true.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
}
