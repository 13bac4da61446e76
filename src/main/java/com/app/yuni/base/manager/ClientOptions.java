/*
 * Holds a fixed set of client settings: five limits are constants and the exclude list is always
 * Kotlin's shared empty list, so every instance carries the same values, compares equal to any
 * other and hashes alike. hashCode and toString also fold in proxy, user-agent and switch settings
 * that have no fields here, as nulls and false.
 */
package com.app.yuni.base.manager;

import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;

public final class ClientOptions {

    public final int maxConcurrentRequest = 5;


    /**
     * Socket and connection timeouts are both 60 000 ms, that is 60 s.
     */
    public final int socketTimeoutMs = 60_000;

    public final int connectionTimeoutMs = 60_000;



    /**
     * 5 * 1024 * 1024 = 5242880 bytes (5 MiB), computed as int and widened to long.
     */
    public final long maxLogSizeBytes = 5 * 1024 * 1024;

    public final int maxErrorRetry = 2;

    public final List customCnameExcludeList;

    public ClientOptions() {
        // The list's only assignment, so it is never null and hashCode can call it directly.
        EmptyList customCnameExcludeList = EmptyList.INSTANCE;
        this.customCnameExcludeList = customCnameExcludeList;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ClientOptions)) return false;
        ClientOptions that = (ClientOptions) o;
        return maxConcurrentRequest == that.maxConcurrentRequest && socketTimeoutMs == that.socketTimeoutMs && connectionTimeoutMs == that.connectionTimeoutMs && maxLogSizeBytes == that.maxLogSizeBytes && maxErrorRetry == that.maxErrorRetry && Objects.equals(customCnameExcludeList, that.customCnameExcludeList);
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(maxConcurrentRequest) * 31;
        result = (Integer.hashCode(socketTimeoutMs) + result) * 31;
        result = (Integer.hashCode(connectionTimeoutMs) + result) * 31;
        result = (Long.hashCode(maxLogSizeBytes) + result) * 31;
        result = (Integer.hashCode(maxErrorRetry) + result) * 31;
        // proxyHost、proxyPort、userAgentMark 恒为 null，只贡献乘数 31^3
        result = (result + customCnameExcludeList.hashCode()) * 923521;
        // Boolean.hashCode(false) is 1237; these three stand for httpDnsEnable, checkCRC64 and
        // followRedirectsEnable, which toString prints as false.
        result = (result + Boolean.hashCode(false)) * 31;
        result = (result + Boolean.hashCode(false)) * 31;
        result = Boolean.hashCode(false) + result;
        return result;
    }

    @Override
    public String toString() {
        // toString prints these local literals, not the fields, so a changed field constant has to
        // be changed here too before it shows up.
        int maxConcurrentRequest = 5;
        int socketTimeoutMs = 60000;
        int connectionTimeoutMs = 60000;
        long maxLogSizeBytes = 5242880L;
        int maxErrorRetry = 2;
        boolean follow = false;
        String proxyHost = null;
        Integer proxyPort = null;
        boolean httpDnsEnable = false;
        boolean checkCRC64 = false;
        return "ClientOptions(maxConcurrentRequest=" + maxConcurrentRequest + ", socketTimeoutMs=" + socketTimeoutMs + ", connectionTimeoutMs=" + connectionTimeoutMs + ", maxLogSizeBytes=" + maxLogSizeBytes + ", maxErrorRetry=" + maxErrorRetry + ", customCnameExcludeList=" + this.customCnameExcludeList + ", proxyHost=" + proxyHost + ", proxyPort=" + proxyPort + ", userAgentMark=" + null + ", httpDnsEnable=" + httpDnsEnable + ", checkCRC64=" + checkCRC64 + ", followRedirectsEnable=" + follow + ")";
    }
}
