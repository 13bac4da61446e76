/*
 * Immutable holder for two flags; without equals, instances compare by identity.
 */
package app.webui;

public final class BooleanPair {
    public final boolean primary;
    public final boolean secondary;

    public BooleanPair(boolean primary, boolean secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
