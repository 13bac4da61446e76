/*
 * A field-less result without equals, so callers compare against INSTANCE by identity.
 */
package com.app.yuni.libutil.pay;

/**
 * 微信返回 errCode == -2，用户取消。
 */
public final class WechatCancelled extends WechatPayResult {
    public static final WechatCancelled INSTANCE = new WechatCancelled();
}
