/*
 * Immutable value holding speech service settings. apiKey and model are required, gatewayUrl may
 * be null, and there are two expiry values in seconds. equals and hashCode cover all five fields,
 * so two configs count as equal only when every field matches.
 */
package com.app.yuni.message.nui;

import kotlin.jvm.internal.Intrinsics;

public final class NuiConfig {
    public final String apiKey;
    public final String model;
    public final String gatewayUrl;
    public final long expireAtSeconds;
    public final long expireInSeconds;

    /**
     * A null apiKey or model throws at construction. gatewayUrl is accepted unchecked.
     */
    public NuiConfig(long expireAtSeconds, long expireInSeconds, String apiKey, String model, String gatewayUrl) {
        Intrinsics.checkNotNullParameter(apiKey, "apiKey");
        Intrinsics.checkNotNullParameter(model, "model");
        this.apiKey = apiKey;
        this.model = model;
        this.gatewayUrl = gatewayUrl;
        this.expireAtSeconds = expireAtSeconds;
        this.expireInSeconds = expireInSeconds;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NuiConfig)) {
            return false;
        }
        NuiConfig nuiConfig = (NuiConfig) other;
        if (!Intrinsics.areEqual(this.apiKey, nuiConfig.apiKey) || !Intrinsics.areEqual(this.model, nuiConfig.model) || !Intrinsics.areEqual(this.gatewayUrl, nuiConfig.gatewayUrl) || this.expireAtSeconds != nuiConfig.expireAtSeconds || this.expireInSeconds != nuiConfig.expireInSeconds) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A null gatewayUrl hashes as 0, matching equals, where areEqual treats two nulls as
        // equal.
        int result = ((this.apiKey.hashCode() * 31 + this.model.hashCode()) * 31 + (this.gatewayUrl == null ? 0 : this.gatewayUrl.hashCode())) * 31;
        result = (result + Long.hashCode(this.expireAtSeconds)) * 31;
        return Long.hashCode(this.expireInSeconds) + result;
    }

    public String toString() {
        // The text begins with "InitConfig", not the class name, so log searches must use that
        // label.
        return "InitConfig(apiKey=" + this.apiKey + ", model=" + this.model + ", gatewayUrl=" + this.gatewayUrl + ", expireAtSeconds=" + this.expireAtSeconds + ", expireInSeconds=" + this.expireInSeconds + ")";
    }
}
