package com.app.yuni.libutil.pay

/**
 * 微信支付参数：下单接口返回的 payPayload（JSON），用来填微信的 PayReq。
 */
data class WechatPayParams(
    val appId: String? = null,
    val partnerId: String? = null,
    val prepayId: String? = null,
    val packageValue: String? = null,
    val nonceStr: String? = null,
    val timeStamp: String? = null,
    val sign: String? = null,
)
