/*
 * Immutable holder for eight String values of a temporary credential set and its upload target,
 * with value equality over all eight. Fields are public final and stored as given, with no
 * validation on construction.
 */
package com.app.yuni.base.manager;

import kotlin.jvm.internal.Intrinsics;

public final class StsSnapshot {
    public final String accessKeyId;
    public final String accessKeySecret;
    public final String securityToken;
    public final String bucket;
    public final String region;
    public final String host;
    public final String dir;
    public final String endpoint;

    public StsSnapshot(String accessKeyId, String accessKeySecret, String securityToken, String bucket, String region, String host, String dir, String endpoint) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.bucket = bucket;
        this.region = region;
        this.host = host;
        this.dir = dir;
        this.endpoint = endpoint;
    }

    @Override
    public String toString() {
        // Lists all eight fields in declaration order in name=value form.
        return "StsSnapshot(accessKeyId=" + this.accessKeyId + ", accessKeySecret=" + this.accessKeySecret + ", securityToken=" + this.securityToken + ", bucket=" + this.bucket + ", region=" + this.region + ", host=" + this.host + ", dir=" + this.dir + ", endpoint=" + this.endpoint + ')';
    }

    @Override
    public int hashCode() {
        // Folds the field hashes left to right as h = h*31 + next, starting from accessKeyId, and
        // int overflow wraps. It calls hashCode on each field directly, so every field must be
        // non-null here, even though equals tolerates nulls.
        int iHashCode = ((((((((((((this.accessKeyId.hashCode() * 31) + this.accessKeySecret.hashCode()) * 31) + this.securityToken.hashCode()) * 31) + this.bucket.hashCode()) * 31) + this.region.hashCode()) * 31) + this.host.hashCode()) * 31) + this.dir.hashCode()) * 31;
        int iHashCode2 = this.endpoint.hashCode();
        return iHashCode + iHashCode2;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StsSnapshot)) {
            return false;
        }
        StsSnapshot stsSnapshot = (StsSnapshot) other;
        // Fields are compared in declaration order, and the first mismatch returns false.
        // Intrinsics.areEqual treats two nulls as equal.
        if (!Intrinsics.areEqual(this.accessKeyId, stsSnapshot.accessKeyId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accessKeySecret, stsSnapshot.accessKeySecret)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.securityToken, stsSnapshot.securityToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bucket, stsSnapshot.bucket)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.region, stsSnapshot.region)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.host, stsSnapshot.host)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dir, stsSnapshot.dir)) {
            return false;
        }
        return Intrinsics.areEqual(this.endpoint, stsSnapshot.endpoint);
    }
}
