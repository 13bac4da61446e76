/*
 * A value result that holds two strings, and its equality, hashing and text form are all built
 * from both fields; only memo has a getter.
 */
package com.app.yuni.libutil.pay;

import java.util.Objects;

/**
 * 支付宝支付失败。`resultStatus` 是支付宝返回的状态码；`memo` 是其描述。
 */
public final class AlipayFailure extends AlipayResult {
    private final String resultStatus;
    private final String memo;

    public AlipayFailure(String resultStatus, String memo) {
        this.resultStatus = resultStatus;
        this.memo = memo;
    }

    public final String getMemo() {
        return this.memo;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AlipayFailure)) return false;
        AlipayFailure o = (AlipayFailure) other;
        // Objects.equals lets a field be null on both sides and still match.
        return Objects.equals(this.resultStatus, o.resultStatus) && Objects.equals(this.memo, o.memo);
    }

    @Override
    public final int hashCode() {
        int result = this.resultStatus.hashCode();
        // Uses the usual 31 multiplier, and a null memo adds 0, so for equal statuses the memo
        // alone changes the hash.
        return result * 31 + (this.memo == null ? 0 : this.memo.hashCode());
    }

    @Override
    public final String toString() {
        // Produces text such as Failure(resultStatus=x, memo=null).
        return new StringBuilder("Failure(resultStatus=").append(this.resultStatus).append(", memo=").append(this.memo).append(')').toString();
    }
}
