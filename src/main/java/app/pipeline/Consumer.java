/*
 * A single-method callback that takes one untyped object and returns nothing.
 */
package app.pipeline;

public interface Consumer {
    void accept(Object obj);
}
