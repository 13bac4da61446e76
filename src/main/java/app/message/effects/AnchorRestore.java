/*
 * Immutable pair of an adapter position and a top offset, compared by value, so equal snapshots
 * match in equals and in hash collections.
 */
package app.message.effects;

/**
 * 滚动锚点快照：适配器位置与顶部偏移。
 */
public final class AnchorRestore {
    public final int position;
    public final int offsetTop;

    public AnchorRestore(int position, int offsetTop) {
        this.position = position;
        this.offsetTop = offsetTop;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AnchorRestore)) return false;
        AnchorRestore o = (AnchorRestore) other;
        return position == o.position && offsetTop == o.offsetTop;
    }

    @Override
    public final int hashCode() {
        // The two fields combine as 31 × position + offsetTop; for (5, 12) that is 155 + 12 = 167.
        int r = Integer.hashCode(position) * 31;
        return r + Integer.hashCode(offsetTop);
    }

    @Override
    public final String toString() {
        return "AnchorRestore(position=" + position + ", offsetTop=" + offsetTop + ")";
    }
}
