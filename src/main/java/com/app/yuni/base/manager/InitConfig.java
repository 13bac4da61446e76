/*
 * Bundles what the one-tap login needs: the SDK secret for setAuthSDKInfo, two 5000 ms timeouts,
 * and the UI and privacy settings that openLoginPage turns into the page.
 */
package com.app.yuni.base.manager;

import java.util.Objects;

public final class InitConfig {

    public final String sdkSecret;

    /**
     * Passed to accelerateLoginPage in init; loginTimeoutMs goes to getLoginToken.
     */
    public final int preLoginTimeoutMs = 5_000;

    public final int loginTimeoutMs = 5_000;

    public final UiConfig uiConfig;

    public final PrivacyConfig privacyConfig;

    public InitConfig(String sdkSecret, UiConfig uiConfig, PrivacyConfig privacyConfig) {
        this.sdkSecret = sdkSecret;
        this.uiConfig = uiConfig;
        this.privacyConfig = privacyConfig;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InitConfig)) return false;
        InitConfig that = (InitConfig) o;
        return Objects.equals(sdkSecret, that.sdkSecret) && preLoginTimeoutMs == that.preLoginTimeoutMs
                && loginTimeoutMs == that.loginTimeoutMs
                && Objects.equals(uiConfig, that.uiConfig)
                && Objects.equals(privacyConfig, that.privacyConfig);
    }

    @Override
    public int hashCode() {
        // Unlike the null-tolerant equals, this needs sdkSecret, uiConfig and privacyConfig all
        // non-null or it throws.
        int result = sdkSecret.hashCode() * 31;
        result = (Integer.hashCode(preLoginTimeoutMs) + result) * 31;
        result = (Integer.hashCode(loginTimeoutMs) + result) * 31;
        // The UiConfig hash already mixes in the fixed dialog height 420.
        result = (uiConfig.hashCode() + result) * 31;
        return privacyConfig.hashCode() + result;
    }

    @Override
    public String toString() {
        return "InitConfig(sdkSecret=" + sdkSecret + ", preLoginTimeoutMs=" + preLoginTimeoutMs + ", loginTimeoutMs=" + loginTimeoutMs
                + ", uiConfig=" + uiConfig + ", privacyConfig=" + privacyConfig + ")";
    }
}
