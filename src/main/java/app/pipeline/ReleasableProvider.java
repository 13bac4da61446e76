/*
 * Supplies a ReleaseGuard each time acquire is called.
 */
package app.pipeline;

public interface ReleasableProvider {

    ReleaseGuard acquire();
}
