/*
 * Holds one process-wide instance whose data starts null until a caller sets it.
 */
package app.util;

public final class SharedState {

    public static final SharedState instance;

    public StateData data;

    static {
        SharedState sharedState = new SharedState();
        sharedState.data = null;
        instance = sharedState;
    }

}
