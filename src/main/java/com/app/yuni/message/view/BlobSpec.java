/*
 * An immutable value holder that describes one glow blob as a paint type plus seven float ranges:
 * center X/Y, radius X/Y, alpha, rotation and palette offset. Equality, hashing and the string
 * form each cover all eight fields. Two specs built from equal arguments are therefore equal and
 * hash the same.
 */
package com.app.yuni.message.view;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.ClosedFloatingPointRange;

public final class BlobSpec {
    public final ClosedFloatingPointRange alphaRange;
    public final ClosedFloatingPointRange centerXRange;
    public final ClosedFloatingPointRange centerYRange;
    public final ClosedFloatingPointRange paletteOffsetRange;
    public final VoiceCallTalkingGlowView.BlobPaintType paintType;
    public final ClosedFloatingPointRange radiusXRange;
    public final ClosedFloatingPointRange radiusYRange;
    public final ClosedFloatingPointRange rotationRange;

    /**
     * Stores the arguments as given, with no null or bound checks. hashCode calls hashCode on
     * every field, so any null argument makes it throw. equals tolerates nulls because it uses
     * Intrinsics.areEqual.
     */
    public BlobSpec(VoiceCallTalkingGlowView.BlobPaintType paintType, ClosedFloatingPointRange centerXRange, ClosedFloatingPointRange centerYRange, ClosedFloatingPointRange radiusXRange, ClosedFloatingPointRange radiusYRange, ClosedFloatingPointRange alphaRange, ClosedFloatingPointRange rotationRange, ClosedFloatingPointRange paletteOffsetRange) {
        this.paintType = paintType;
        this.centerXRange = centerXRange;
        this.centerYRange = centerYRange;
        this.radiusXRange = radiusXRange;
        this.radiusYRange = radiusYRange;
        this.alphaRange = alphaRange;
        this.rotationRange = rotationRange;
        this.paletteOffsetRange = paletteOffsetRange;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BlobSpec)) {
            return false;
        }
        BlobSpec blobSpec = (BlobSpec) obj;
        // paintType is compared with != (reference identity), not with equals.
        if (this.paintType != blobSpec.paintType) {
            return false;
        }
        // The range fields are compared in declaration order, and the method returns false at the
        // first mismatch.
        if (!Intrinsics.areEqual(this.centerXRange, blobSpec.centerXRange)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.centerYRange, blobSpec.centerYRange)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.radiusXRange, blobSpec.radiusXRange)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.radiusYRange, blobSpec.radiusYRange)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.alphaRange, blobSpec.alphaRange)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rotationRange, blobSpec.rotationRange)) {
            return false;
        }
        return Intrinsics.areEqual(this.paletteOffsetRange, blobSpec.paletteOffsetRange);
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier fold: each step adds the next field's hash and multiplies
        // by 31, and the last field is added with no final multiply. Int overflow simply wraps
        // around.
        int result = this.paintType.hashCode() * 31;
        result = (this.centerXRange.hashCode() + result) * 31;
        result = (this.centerYRange.hashCode() + result) * 31;
        result = (this.radiusXRange.hashCode() + result) * 31;
        result = (this.radiusYRange.hashCode() + result) * 31;
        result = (this.alphaRange.hashCode() + result) * 31;
        result = (this.rotationRange.hashCode() + result) * 31;
        return this.paletteOffsetRange.hashCode() + result;
    }

    /**
     * Lists every field in declaration order inside BlobSpec(...), each rendered by its own
     * toString.
     */
    public String toString() {
        return "BlobSpec(paintType=" + this.paintType + ", centerXRange=" + this.centerXRange + ", centerYRange=" + this.centerYRange + ", radiusXRange=" + this.radiusXRange + ", radiusYRange=" + this.radiusYRange + ", alphaRange=" + this.alphaRange + ", rotationRange=" + this.rotationRange + ", paletteOffsetRange=" + this.paletteOffsetRange + ')';
    }
}
