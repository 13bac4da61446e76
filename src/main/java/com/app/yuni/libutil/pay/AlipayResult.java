package com.app.yuni.libutil.pay;

/**
 * 支付宝支付结果：
 *
 * - [AlipaySuccess]：支付成功
 * - [AlipayProcessing]：支付结果确认中
 * - [AlipayCancelled]：用户取消
 * - [AlipayFailure]：其他失败
 */
public abstract class AlipayResult {
}
