/*
 * Mutable per-blob record pairing a BlobSpec that never changes with start and end values for
 * centre, radii, alpha, rotation and palette offset. Every value starts at 0 and is set later
 * through the public fields. equals, hashCode and toString cover the spec and all fourteen floats.
 */
package app.message.effects;

import com.app.yuni.message.view.BlobSpec;

import kotlin.jvm.internal.Intrinsics;

/**
 * 单个 blob 的当前状态快照。
 */
public final class BlobState {
    /** 静态 spec（构造后不变） */
    public final BlobSpec spec;
    /**
     * Each start/end pair holds one property at two points. The x and y radii are separate, so
     * width and height can differ.
     */
    public float startCenterX;
    public float endCenterX;
    public float startCenterY;
    public float endCenterY;
    public float startRadiusX;
    public float endRadiusX;
    public float startRadiusY;
    public float endRadiusY;
    public float startAlpha;
    public float endAlpha;
    public float startRotation;
    public float endRotation;
    public float startPaletteOffset;
    public float endPaletteOffset;

    /**
     * All fourteen values are zeroed explicitly; Java already defaults float fields to 0, so this
     * only makes the starting point visible.
     */
    public BlobState(BlobSpec spec) {
        this.spec = spec;
        this.startCenterX = 0f;
        this.endCenterX = 0f;
        this.startCenterY = 0f;
        this.endCenterY = 0f;
        this.startRadiusX = 0f;
        this.endRadiusX = 0f;
        this.startRadiusY = 0f;
        this.endRadiusY = 0f;
        this.startAlpha = 0f;
        this.endAlpha = 0f;
        this.startRotation = 0f;
        this.endRotation = 0f;
        this.startPaletteOffset = 0f;
        this.endPaletteOffset = 0f;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BlobState)) return false;
        BlobState o = (BlobState) other;
        // Intrinsics.areEqual treats two null specs as equal and otherwise calls spec.equals.
        if (!Intrinsics.areEqual(spec, o.spec)) return false;
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f. This
        // matches Float.hashCode below and keeps equals and hashCode consistent.
        if (Float.compare(startCenterX, o.startCenterX) != 0) return false;
        if (Float.compare(endCenterX, o.endCenterX) != 0) return false;
        if (Float.compare(startCenterY, o.startCenterY) != 0) return false;
        if (Float.compare(endCenterY, o.endCenterY) != 0) return false;
        if (Float.compare(startRadiusX, o.startRadiusX) != 0) return false;
        if (Float.compare(endRadiusX, o.endRadiusX) != 0) return false;
        if (Float.compare(startRadiusY, o.startRadiusY) != 0) return false;
        if (Float.compare(endRadiusY, o.endRadiusY) != 0) return false;
        if (Float.compare(startAlpha, o.startAlpha) != 0) return false;
        if (Float.compare(endAlpha, o.endAlpha) != 0) return false;
        if (Float.compare(startRotation, o.startRotation) != 0) return false;
        if (Float.compare(endRotation, o.endRotation) != 0) return false;
        if (Float.compare(startPaletteOffset, o.startPaletteOffset) != 0) return false;
        if (Float.compare(endPaletteOffset, o.endPaletteOffset) != 0) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // spec.hashCode is called directly, so hashing needs a non-null spec. Each step multiplies
        // the running value by 31 before adding the next field in declaration order, so reordering
        // fields changes every hash. All fields are mutable, so the hash changes when they do; an
        // instance should not be changed while a hash-based collection holds it.
        int r = spec.hashCode() * 31;
        r = (r + Float.hashCode(startCenterX)) * 31;
        r = (r + Float.hashCode(endCenterX)) * 31;
        r = (r + Float.hashCode(startCenterY)) * 31;
        r = (r + Float.hashCode(endCenterY)) * 31;
        r = (r + Float.hashCode(startRadiusX)) * 31;
        r = (r + Float.hashCode(endRadiusX)) * 31;
        r = (r + Float.hashCode(startRadiusY)) * 31;
        r = (r + Float.hashCode(endRadiusY)) * 31;
        r = (r + Float.hashCode(startAlpha)) * 31;
        r = (r + Float.hashCode(endAlpha)) * 31;
        r = (r + Float.hashCode(startRotation)) * 31;
        r = (r + Float.hashCode(endRotation)) * 31;
        r = (r + Float.hashCode(startPaletteOffset)) * 31;
        return r + Float.hashCode(endPaletteOffset);
    }

    @Override
    public final String toString() {
        return "BlobState(spec=" + spec + ", startCenterX=" + startCenterX + ", endCenterX=" + endCenterX
                + ", startCenterY=" + startCenterY + ", endCenterY=" + endCenterY
                + ", startRadiusX=" + startRadiusX + ", endRadiusX=" + endRadiusX
                + ", startRadiusY=" + startRadiusY + ", endRadiusY=" + endRadiusY
                + ", startAlpha=" + startAlpha + ", endAlpha=" + endAlpha
                + ", startRotation=" + startRotation + ", endRotation=" + endRotation
                + ", startPaletteOffset=" + startPaletteOffset + ", endPaletteOffset=" + endPaletteOffset + ")";
    }
}
