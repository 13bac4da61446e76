package com.app.yuni.wxapi

import com.app.yuni.libutil.pay.WxPayEntryActivity

/**
 * 微信支付回调入口：微信按「包名.wxapi.WXPayEntryActivity」找到它。
 */
class WXPayEntryActivity : WxPayEntryActivity()
