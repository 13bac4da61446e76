package app.permission;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Holds the time of the last accepted click, shared by the click listeners (the gallery and
 * home adapters read it before handling a click).
 */
public final class AudioPermissionHelper {

    /** Time in milliseconds of the last accepted click; 0 before the first one. */
    public static final AtomicLong lastClickTime = new AtomicLong(0L);

    private AudioPermissionHelper() {
    }
}
