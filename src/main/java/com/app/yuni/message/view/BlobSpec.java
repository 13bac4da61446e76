package com.app.yuni.message.view;

import bi.EqualityUtil;

import gi.FloatRange;

/**
 * Immutable description of one glow blob: a paint type plus ranges for centre, radii, alpha,
 * rotation and palette offset. Equality, hashing and text all cover the same eight fields.
 */
public final class BlobSpec {
    public final FloatRange alphaRange;
    public final FloatRange centerXRange;
    public final FloatRange centerYRange;
    public final FloatRange paletteOffsetRange;
    public final VoiceCallTalkingGlowView.BlobPaintType paintType;
    public final FloatRange radiusXRange;
    public final FloatRange radiusYRange;
    public final FloatRange rotationRange;

    public BlobSpec(VoiceCallTalkingGlowView.BlobPaintType paintType, FloatRange centerXRange, FloatRange centerYRange, FloatRange radiusXRange, FloatRange radiusYRange, FloatRange alphaRange, FloatRange rotationRange, FloatRange paletteOffsetRange) {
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
        if (this.paintType != blobSpec.paintType) {
            return false;
        }
        if (!EqualityUtil.areEqual(this.centerXRange, blobSpec.centerXRange)) {
            return false;
        }
        if (!EqualityUtil.areEqual(this.centerYRange, blobSpec.centerYRange)) {
            return false;
        }
        if (!EqualityUtil.areEqual(this.radiusXRange, blobSpec.radiusXRange)) {
            return false;
        }
        if (!EqualityUtil.areEqual(this.radiusYRange, blobSpec.radiusYRange)) {
            return false;
        }
        if (!EqualityUtil.areEqual(this.alphaRange, blobSpec.alphaRange)) {
            return false;
        }
        if (!EqualityUtil.areEqual(this.rotationRange, blobSpec.rotationRange)) {
            return false;
        }
        return EqualityUtil.areEqual(this.paletteOffsetRange, blobSpec.paletteOffsetRange);
    }

    /**
     * Calls hashCode on every field directly, so a null field throws NullPointerException here.
     * Keep the field set in step with equals so equal specs hash alike.
     */
    @Override
    public int hashCode() {
        int result = this.paintType.hashCode() * 31;
        result = (this.centerXRange.hashCode() + result) * 31;
        result = (this.centerYRange.hashCode() + result) * 31;
        result = (this.radiusXRange.hashCode() + result) * 31;
        result = (this.radiusYRange.hashCode() + result) * 31;
        result = (this.alphaRange.hashCode() + result) * 31;
        result = (this.rotationRange.hashCode() + result) * 31;
        return this.paletteOffsetRange.hashCode() + result;
    }

    public String toString() {
        return "BlobSpec(paintType=" + this.paintType + ", centerXRange=" + this.centerXRange + ", centerYRange=" + this.centerYRange + ", radiusXRange=" + this.radiusXRange + ", radiusYRange=" + this.radiusYRange + ", alphaRange=" + this.alphaRange + ", rotationRange=" + this.rotationRange + ", paletteOffsetRange=" + this.paletteOffsetRange + ')';
    }
}
