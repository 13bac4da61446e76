/*
 * Starts an Alipay payment and routes its result. Success and processing call back into the paying
 * fragment. Cancellation and failure only show a toast, and failure uses the returned memo or a
 * default message.
 */
package com.app.yuni.mine.fragment

import androidx.fragment.app.FragmentActivity
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.libutil.pay.AlipayCancelled
import com.app.yuni.libutil.pay.AlipayFailure
import com.app.yuni.libutil.pay.AlipayManager
import com.app.yuni.libutil.pay.AlipayProcessing
import com.app.yuni.libutil.pay.AlipaySuccess

// 拉起支付宝支付，并按支付结果通知页面或提示用户
suspend fun launchAlipay(activity: FragmentActivity, orderStr: String, fragment: BasePayFragment<*, *>) {
    when (val result = AlipayManager.launch(activity, orderStr)) {
        is AlipaySuccess -> {
            fragment.onPaymentSuccess()
        }
        is AlipayCancelled -> {
            ToastUtil.show("已取消支付")
        }
        is AlipayProcessing -> {
            fragment.onPaymentProcessing()
        }
        is AlipayFailure -> ToastUtil.show(result.memo ?: "支付失败")
    }
}
