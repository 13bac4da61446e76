/*
 * A field-less result without equals, so callers compare against INSTANCE by identity.
 */
package com.app.yuni.libutil.pay;

/**
 * 支付宝支付结果确认中。
 */
public final class AlipayProcessing extends AlipayResult {
    public static final AlipayProcessing INSTANCE = new AlipayProcessing();
}
