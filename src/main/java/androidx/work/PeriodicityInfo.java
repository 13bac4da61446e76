/*
 * Immutable value pairing a repeat interval with a flex interval, both in milliseconds, with value
 * equality so that instances holding the same pair compare equal and hash alike.
 */
package androidx.work;

public final class PeriodicityInfo {
    public final long flexIntervalMillis;
    public final long repeatIntervalMillis;

    public PeriodicityInfo(long repeatIntervalMillis, long flexIntervalMillis) {
        this.repeatIntervalMillis = repeatIntervalMillis;
        this.flexIntervalMillis = flexIntervalMillis;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, not just any instance of it, before comparing the two fields.
        if (obj != null && PeriodicityInfo.class.equals(obj.getClass())) {
            PeriodicityInfo periodicityInfo = (PeriodicityInfo) obj;
            if (periodicityInfo.repeatIntervalMillis == this.repeatIntervalMillis && periodicityInfo.flexIntervalMillis == this.flexIntervalMillis) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Example: repeat 2, flex 1 gives 1 + 2 * 31 = 63.
        return Long.hashCode(this.flexIntervalMillis) + (Long.hashCode(this.repeatIntervalMillis) * 31);
    }

    public final String toString() {
        return "PeriodicityInfo{repeatIntervalMillis=" + this.repeatIntervalMillis + ", flexIntervalMillis=" + this.flexIntervalMillis + '}';
    }
}
