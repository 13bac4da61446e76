/*
 * Exposes a CircularRevealWidget's d_2 reveal info as an android.util.Property named
 * circularReveal, so property animators can read and write it.
 */
package ui.reveal;

import android.util.Property;

import ui.reveal.d_2;

public final class CircularRevealProperty extends Property {
    public static final CircularRevealProperty CIRCULAR_REVEAL = new CircularRevealProperty(d_2.class, "circularReveal");

    /**
     * The target must be a CircularRevealWidget, or the cast throws ClassCastException.
     */
    @Override
    public final Object get(Object obj) {
        return ((CircularRevealWidget) obj).getRevealInfo();
    }

    @Override
    public final void set(Object obj, Object obj2) {
        ((CircularRevealWidget) obj).setRevealInfo((d_2) obj2);
    }

    public CircularRevealProperty(Class type, String name) {
        super(type, name);
    }
}
