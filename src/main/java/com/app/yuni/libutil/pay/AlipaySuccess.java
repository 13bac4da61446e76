/*
 * A field-less result without equals, so callers compare against INSTANCE by identity.
 */
package com.app.yuni.libutil.pay;

/**
 * 支付宝支付成功。
 */
public final class AlipaySuccess extends AlipayResult {
    public static final AlipaySuccess INSTANCE = new AlipaySuccess();
}
