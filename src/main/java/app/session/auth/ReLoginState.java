/*
 * Holds one process-wide AtomicBoolean, false at startup, for atomic set-and-test across threads.
 */
package app.session.auth;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ReLoginState {

    public static final AtomicBoolean flag = new AtomicBoolean(false);
}
