package com.app.yuni.libutil.pay;

/**
 * 微信支付结果，按 `BaseResp.errCode` 区分：
 *
 * - [WechatSuccess]：errCode == 0
 * - [WechatCancelled]：errCode == -2，用户取消
 * - [WechatFailure]：其他 errCode
 */
public abstract class WechatPayResult {
}
