/*
 * A field-less result without equals, so callers compare against INSTANCE by identity.
 */
package com.app.yuni.libutil.pay;

/**
 * 用户取消支付宝支付。
 */
public final class AlipayCancelled extends AlipayResult {
    public static final AlipayCancelled INSTANCE = new AlipayCancelled();
}
