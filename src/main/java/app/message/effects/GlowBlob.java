/*
 * Immutable value describing one glow blob: a base centre and radius, a color int, and phase and
 * drift values. It is compared and hashed on all six fields.
 */
package app.message.effects;

public final class GlowBlob {
    public final float baseCx;
    public final float baseCy;
    public final float baseR;
    public final int color;
    public final float phase;
    public final float drift;

    public GlowBlob(float baseCx, float baseCy, float baseR, int color, float phase, float drift) {
        this.baseCx = baseCx;
        this.baseCy = baseCy;
        this.baseR = baseR;
        this.color = color;
        this.phase = phase;
        this.drift = drift;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GlowBlob)) return false;
        GlowBlob o = (GlowBlob) other;
        // Float.compare makes NaN equal to itself and separates 0.0f from -0.0f, consistent with
        // the Float.hashCode terms in hashCode.
        if (Float.compare(baseCx, o.baseCx) != 0) return false;
        if (Float.compare(baseCy, o.baseCy) != 0) return false;
        if (Float.compare(baseR, o.baseR) != 0) return false;
        if (color != o.color) return false;
        if (Float.compare(phase, o.phase) != 0) return false;
        if (Float.compare(drift, o.drift) != 0) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int r = Float.hashCode(baseCx) * 31;
        r = (r + Float.hashCode(baseCy)) * 31;
        r = (r + Float.hashCode(baseR)) * 31;
        r = (r + color) * 31;
        r = (r + Float.hashCode(phase)) * 31;
        return r + Float.hashCode(drift);
    }

    @Override
    public final String toString() {
        return "GlowBlob(baseCx=" + baseCx + ", baseCy=" + baseCy + ", baseR=" + baseR
                + ", color=" + color + ", phase=" + phase + ", drift=" + drift + ")";
    }
}
