/*
 * A value result for a failed WeChat payment that pairs a numeric code with a message; equality,
 * hashing and text form all use both fields.
 */
package com.app.yuni.libutil.pay;

import java.util.Objects;

/**
 * 微信返回非 0、非 -2 的 errCode。`errStr` 取 PayResp#returnKey，
 * 为空时取 BaseResp#errStr。
 */
public final class WechatFailure extends WechatPayResult {
    private final int errCode;
    private final String errStr;

    public WechatFailure(int errCode, String errStr) {
        this.errCode = errCode;
        this.errStr = errStr;
    }

    public final String getErrStr() {
        return this.errStr;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WechatFailure)) return false;
        WechatFailure o = (WechatFailure) other;
        // Codes compare by value and messages through Objects.equals, so two null messages match.
        return this.errCode == o.errCode && Objects.equals(this.errStr, o.errStr);
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.errCode);
        // For example, errCode -1 with a null errStr hashes to -1 * 31 + 0 = -31.
        return result * 31 + (this.errStr == null ? 0 : this.errStr.hashCode());
    }

    @Override
    public final String toString() {
        return new StringBuilder("Failure(errCode=").append(this.errCode).append(", errStr=").append(this.errStr).append(')').toString();
    }
}
