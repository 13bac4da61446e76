/*
 * Contract for an identifier source: whether it is usable, and the identifier string.
 */
package app.holder;

public interface OaidSource {
    boolean isSupported();

    String getOaid();
}
