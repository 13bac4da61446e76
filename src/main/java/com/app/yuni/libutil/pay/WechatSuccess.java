/*
 * A field-less result without equals, so callers compare against INSTANCE by identity.
 */
package com.app.yuni.libutil.pay;

/**
 * 微信返回 errCode == 0。
 */
public final class WechatSuccess extends WechatPayResult {
    public static final WechatSuccess INSTANCE = new WechatSuccess();
}
