/*
 * Groups the settings for an object-storage client: endpoint, region, signing version, a re-init
 * flag and a ClientOptions. Only value methods are defined here.
 */
package com.app.yuni.base.manager;

import com.alibaba.sdk.android.oss.signer.SignVersion;

import java.util.Objects;

public final class InitOptions {
    public final String endpoint;

    public final String region;

    public final boolean forceReInit;

    public final SignVersion signVersion;

    public final ClientOptions clientOptions;

    public InitOptions(String endpoint, String region, boolean forceReInit, SignVersion signVersion, ClientOptions clientOptions) {
        this.endpoint = endpoint;
        this.region = region;
        this.forceReInit = forceReInit;
        this.signVersion = signVersion;
        this.clientOptions = clientOptions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InitOptions)) return false;
        InitOptions that = (InitOptions) o;
        // region, unlike endpoint, is compared with equals directly, so a null region throws;
        // signVersion is compared by identity.
        return Objects.equals(endpoint, that.endpoint) && region.equals(that.region) && forceReInit == that.forceReInit && signVersion == that.signVersion && Objects.equals(clientOptions, that.clientOptions);
    }

    @Override
    public int hashCode() {
        // enableLog has no field; the fixed false (hash 1237) keeps its place between region and
        // forceReInit, matching the order toString prints.
        boolean enableLog = false;
        // endpoint, region, signVersion and clientOptions must be non-null here or hashCode
        // throws.
        int result = endpoint.hashCode() * 31;
        result = (result + region.hashCode()) * 31;
        result = (result + Boolean.hashCode(enableLog)) * 31;
        result = (result + Boolean.hashCode(forceReInit)) * 31;
        result = (signVersion.hashCode() + result) * 31;
        result = clientOptions.hashCode() + result;
        return result;
    }

    @Override
    public String toString() {
        return "InitOptions(endpoint=" + endpoint + ", region=" + region + ", enableLog=" + false + ", forceReInit=" + forceReInit + ", signVersion=" + signVersion + ", clientOptions=" + clientOptions + ")";
    }
}
