/*
 * A value pair of top and bottom, equal only when both match.
 */
package app.home.hero;

public final class VisibleSlotBounds {
    public final int top;
    public final int bottom;

    public VisibleSlotBounds(int top, int bottom) {
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VisibleSlotBounds)) {
            return false;
        }
        VisibleSlotBounds other2 = (VisibleSlotBounds) other;
        return this.top == other2.top && this.bottom == other2.bottom;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * top + bottom, so top 2 and bottom 5 give 67.
        return Integer.hashCode(this.bottom) + (Integer.hashCode(this.top) * 31);
    }

    @Override
    public final String toString() {
        return "VisibleSlotBounds(top=" + this.top + ", bottom=" + this.bottom + ")";
    }
}
