/*
 * Holds one recently used media entry as a value: where it lives, its name and MIME type, pixel
 * size, optional orientation, byte size, duration and optional add time. All fields are final and
 * set once by the constructor. equals, hashCode and toString are each built from all ten fields in
 * declaration order. Two entries with matching field values are therefore interchangeable as keys
 * in hash maps and sets.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

public final class RecentUsedMediaCacheItem {
    public final String uri;
    public final String name;
    public final String path;
    public final String mimeType;
    public final int width;
    public final int height;
    public final Integer orientation;
    public final long size;
    public final long duration;
    public final Long addTime;

    /**
     * The filePath argument is stored as path and mediaDuration as duration. The String,
     * orientation and addTime values may be null, and equals and hashCode handle that.
     */
    public RecentUsedMediaCacheItem(String uri, String name, String filePath, String mimeType, int width, int height, Integer orientation, long size, long mediaDuration, Long addTime) {
        this.uri = uri;
        this.name = name;
        this.path = filePath;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.orientation = orientation;
        this.size = size;
        this.duration = mediaDuration;
        this.addTime = addTime;
    }

    /**
     * equals and hashCode must cover the same fields. A field added to equals but not to hashCode
     * breaks hash-based collections. Reference fields are compared through Intrinsics.areEqual
     * and primitives with ==.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is also false for null, so equals(null) returns false without a separate
        // check.
        if (!(other instanceof RecentUsedMediaCacheItem)) {
            return false;
        }
        RecentUsedMediaCacheItem item = (RecentUsedMediaCacheItem) other;
        // Intrinsics.areEqual is null-safe, and two nulls count as equal. All ten fields must
        // match.
        return Intrinsics.areEqual(this.uri, item.uri) && Intrinsics.areEqual(this.name, item.name) && Intrinsics.areEqual(this.path, item.path) && Intrinsics.areEqual(this.mimeType, item.mimeType) && this.width == item.width && this.height == item.height && Intrinsics.areEqual(this.orientation, item.orientation) && this.size == item.size && this.duration == item.duration && Intrinsics.areEqual(this.addTime, item.addTime);
    }

    @Override
    public final int hashCode() {
        int hashCodeValueOf;
        String mediaUri = this.uri;
        // The hash follows the usual 31-multiplier chain: for each field in order, h = h * 31 +
        // fieldHash, with a null reference field contributing 0.
        int mediaUriHashCode = (mediaUri == null ? 0 : mediaUri.hashCode()) * 31;
        String name = this.name;
        int iHashCode = (mediaUriHashCode + (name == null ? 0 : name.hashCode())) * 31;
        String filePath = this.path;
        int iHashCode2 = (iHashCode + (filePath == null ? 0 : filePath.hashCode())) * 31;
        String mimeType = this.mimeType;
        // int fields such as width and height contribute their own value as their hash.
        int namePathMimetypeHash = (((iHashCode2 + (mimeType == null ? 0 : mimeType.hashCode())) * 31) + this.width) * 31;
        int dimensionsHashCode = this.height;
        int dimensionsHashCodeWithHeight = (namePathMimetypeHash + dimensionsHashCode) * 31;
        Integer orientation = this.orientation;
        if (orientation == null) {
            hashCodeValueOf = 0;
        } else {
            hashCodeValueOf = orientation.hashCode();
        }

        // The running hash is boxed into an Integer here. It is read back through Number.intValue
        // at the next use, so the boxing does not change the result.
        Object key1 = (dimensionsHashCodeWithHeight + hashCodeValueOf) * 31;
        long size = this.size;
        // The long is folded to an int by XORing its high and low 32-bit halves, the same formula
        // Long.hashCode uses. For example, a size of 1L << 32 folds to 1.
        int orientationHashCode = (int) (size ^ (size >>> 32));
        // Adds the folded size to the running hash and multiplies by 31 for the next field,
        // duration.
        int orientationHashCodeWithSize = ((int) (orientationHashCode + ((Number) key1).intValue())) * 31;
        long duration = this.duration;
        int finalHashCode = (int) (duration ^ (duration >>> 32));
        Long addTime = this.addTime;
        if (addTime == null) {
            // dimensionsHashCode is reused here for addTime's hash. The height value it held was
            // already added into the total above, so overwriting it does not alter that part.
            dimensionsHashCode = 0;
        } else {
            dimensionsHashCode = addTime.hashCode();
        }
        // The int arithmetic wraps silently on overflow, which is expected for hash codes.
        return ((orientationHashCodeWithSize + finalHashCode) * 31) + dimensionsHashCode;
    }

    @Override
    public final String toString() {
        String mediaUri = this.uri;
        String name = this.name;
        String filePath = this.path;
        String mimeType = this.mimeType;
        int width = this.width;
        int height = this.height;
        Integer orientation = this.orientation;
        long size = this.size;
        long mediaDuration = this.duration;
        Long addTime = this.addTime;
        // Produces text such as "RecentUsedMediaCacheItem(uri=..., name=..., ...)", with null
        // fields printed as "null".
        StringBuilder lineSb = new StringBuilder("RecentUsedMediaCacheItem(uri=");
        lineSb.append(mediaUri);
        lineSb.append(", name=");
        lineSb.append(name);
        lineSb.append(", path=");
        lineSb.append(filePath);
        lineSb.append(", mimeType=");
        lineSb.append(mimeType);
        lineSb.append(", width=");
        lineSb.append(width);
        lineSb.append(", height=");
        lineSb.append(height);
        lineSb.append(", orientation=");
        lineSb.append(orientation);
        lineSb.append(", size=");
        lineSb.append(size);
        lineSb.append(", duration=");
        lineSb.append(mediaDuration);
        lineSb.append(", addTime=");
        lineSb.append(addTime);
        lineSb.append(")");
        return lineSb.toString();
    }

}
