/*
 * Holds one set of temporary access credentials, an access key pair plus a security token, as a
 * plain value.
 */
package com.app.yuni.base.manager;

import java.util.Objects;

public final class StsCredentials {
    public final String accessKeyId;
    public final String accessKeySecret;
    /**
     * Part of equality and the hash, so a new token with the same key pair makes a different
     * value.
     */
    public final String securityToken;

    public StsCredentials(String accessKeyId, String accessKeySecret, String securityToken) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StsCredentials)) return false;
        StsCredentials that = (StsCredentials) o;
        // Two credential sets match only when all three strings are equal.
        return Objects.equals(accessKeyId, that.accessKeyId) && Objects.equals(accessKeySecret, that.accessKeySecret) && Objects.equals(securityToken, that.securityToken);
    }

    @Override
    public int hashCode() {
        // All three strings must be non-null here or hashCode throws, although equals accepts
        // nulls.
        int result = accessKeyId.hashCode() * 31;
        result = (result + accessKeySecret.hashCode()) * 31;
        result = result + securityToken.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "StsCredentials(accessKeyId=" + this.accessKeyId + ", accessKeySecret=" + this.accessKeySecret + ", securityToken=" + this.securityToken + ")";
    }
}
