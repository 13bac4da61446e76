/*
 * Fixes the agreement text shown under the one-tap button: a lead-in sentence and two named
 * document links, which openLoginPage passes to setPrivacyBefore, setAppPrivacyOne and
 * setAppPrivacyTwo, plus an optional click handler.
 */
package com.app.yuni.base.manager;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class PrivacyConfig {

    public final String privacyBefore;

    public final String appPrivacyOneName;

    public final String appPrivacyOneUrl;
    public final String appPrivacyTwoName;
    public final String appPrivacyTwoUrl;

    /**
     * Null when the constructor's mask clears it; equals and hashCode allow that.
     */
    public final Function1 onProtocolClick;

    /**
     * Only bit 0x20 of defaultsMask is read, and the five texts are fixed whatever is passed. E.g.
     * mask 0x20 or 0x21 drops the handler, mask 0 or 0x10 keeps it.
     */
    public PrivacyConfig(Function1 onProtocolClick, int defaultsMask) {
        // 标志位 0x20 置位时不设置协议点击回调
        Function1 handler = (defaultsMask & 0x20) != 0 ? null : onProtocolClick;
        this.privacyBefore = "我已阅读并同意 Yuni 的 ";
        this.appPrivacyOneName =  "《用户协议》";
        this.appPrivacyOneUrl =  "https://h5.example/service-agreement/";
        this.appPrivacyTwoName =  "《隐私政策》";
        this.appPrivacyTwoUrl =  "https://h5.example/privacy-policy/";
        this.onProtocolClick = handler;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PrivacyConfig)) return false;
        PrivacyConfig that = (PrivacyConfig) o;
        // The handler is compared with its own equals, so configs whose handlers do not compare
        // equal differ even when all text matches.
        return Objects.equals(privacyBefore, that.privacyBefore) && Objects.equals(appPrivacyOneName, that.appPrivacyOneName) && Objects.equals(appPrivacyOneUrl, that.appPrivacyOneUrl) && Objects.equals(appPrivacyTwoName, that.appPrivacyTwoName) && Objects.equals(appPrivacyTwoUrl, that.appPrivacyTwoUrl) && Objects.equals(onProtocolClick, that.onProtocolClick);
    }

    @Override
    public int hashCode() {
        // The five texts are never null, so only the handler needs a null check.
        int result = privacyBefore.hashCode() * 31;
        result = (result + appPrivacyOneName.hashCode()) * 31;
        result = (result + appPrivacyOneUrl.hashCode()) * 31;
        result = (result + appPrivacyTwoName.hashCode()) * 31;
        result = (result + appPrivacyTwoUrl.hashCode()) * 31;
        Function1 onProtocolClick = this.onProtocolClick;
        return result + (onProtocolClick == null ? 0 : onProtocolClick.hashCode());
    }

    @Override
    public String toString() {
        return "PrivacyConfig(privacyBefore=" + privacyBefore + ", appPrivacyOneName=" + appPrivacyOneName + ", appPrivacyOneUrl=" + appPrivacyOneUrl + ", appPrivacyTwoName=" + appPrivacyTwoName + ", appPrivacyTwoUrl=" + appPrivacyTwoUrl + ", onProtocolClick=" + onProtocolClick + ")";
    }
}
