/*
 * A release flag that makes later checks throw once it is set.
 */
package app.pipeline;

public final class ReleaseGuard {

    /**
     * The field is volatile, so a release written by one thread is seen by checkNotReleased on
     * another.
     */
    public volatile boolean released;

    public final void checkNotReleased() {
        if (released) {
            throw new IllegalStateException("Already released");
        }
    }
}
