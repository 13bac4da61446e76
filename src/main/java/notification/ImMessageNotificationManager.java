package notification;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The IM new-message notification manager's start state: MessageApplication sets it up once (the
 * context and the "yuni_im_message" channel) before the IM receive listener is added.
 */
public abstract class ImMessageNotificationManager {
    /**
     * AtomicBoolean lets exactly one caller win a compareAndSet from false to true.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    /** The application context that notifications are posted with; null until initialized. */
    public static volatile Context context;
}
