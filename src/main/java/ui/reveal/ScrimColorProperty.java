/*
 * Exposes a CircularRevealWidget's scrim color int as an Integer-typed Property named
 * circularRevealScrimColor for property animators.
 */
package ui.reveal;

import android.util.Property;

public final class ScrimColorProperty extends Property {
    public static final ScrimColorProperty SCRIM_COLOR = new ScrimColorProperty(Integer.class, "circularRevealScrimColor");

    @Override
    public final Object get(Object obj) {
        return Integer.valueOf(((CircularRevealWidget) obj).getCircularRevealScrimColor());
    }

    /**
     * Unboxes the value, so it must be a non-null Integer. The getter boxes the int back into an
     * Integer.
     */
    @Override
    public final void set(Object obj, Object obj2) {
        ((CircularRevealWidget) obj).setCircularRevealScrimColor(((Integer) obj2).intValue());
    }

    public ScrimColorProperty(Class type, String name) {
        super(type, name);
    }
}
