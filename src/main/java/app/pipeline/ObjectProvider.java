/*
 * A single-method supplier that returns one untyped object on each call.
 */
package app.pipeline;

public interface ObjectProvider {
    Object get();
}
