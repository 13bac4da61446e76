/*
 * Immutable result of one upload: an object key and URL that must be non-null, plus an ETag and
 * request id that may be null. Equality and hashing cover all four fields.
 */
package com.app.yuni.base.manager;

import kotlin.jvm.internal.Intrinsics;

public final class UploadResult {
    public final String objectKey;
    public final String objectUrl;
    public final String eTag;
    public final String requestId;

    public UploadResult(String objectKey, String objectUrl, String eTag, String requestId) {
        // Both checks run before any field is set, so a null key or URL makes construction throw.
        Intrinsics.checkNotNullParameter(objectKey, "objectKey");
        Intrinsics.checkNotNullParameter(objectUrl, "objectUrl");
        this.objectKey = objectKey;
        this.objectUrl = objectUrl;
        this.eTag = eTag;
        this.requestId = requestId;
    }

    @Override
    public String toString() {
        return "UploadResult(objectKey=" + this.objectKey + ", objectUrl=" + this.objectUrl + ", eTag=" + this.eTag + ", requestId=" + this.requestId + ')';
    }

    @Override
    public int hashCode() {
        int iHashCode = ((this.objectKey.hashCode() * 31) + this.objectUrl.hashCode()) * 31;
        String str = this.eTag;
        // A null eTag or requestId contributes 0. An instance with both null therefore hashes to
        // (objectKey.hashCode()*31 + objectUrl.hashCode())*31*31.
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.requestId;
        return iHashCode2 + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UploadResult)) {
            return false;
        }
        UploadResult uploadResult = (UploadResult) other;
        if (!Intrinsics.areEqual(this.objectKey, uploadResult.objectKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.objectUrl, uploadResult.objectUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.eTag, uploadResult.eTag)) {
            return false;
        }
        return Intrinsics.areEqual(this.requestId, uploadResult.requestId);
    }
}
