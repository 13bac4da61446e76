package com.app.yuni.mine.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import com.app.yuni.mine.vm.VipCenterViewModel
import app.mine.binding.PayCoinDialogBinding
import java.util.UUID

class AlipayPaymentFragment : HiltBasePayFragment<PayCoinDialogBinding, VipCenterViewModel>() {

    override fun startPayment(orderId: String, callback: PayCallback) {
        // A missing or blank sku_code is reported as a failure through the callback, and no order
        // request is made.
        val skuCode = arguments?.getString("sku_code")?.takeIf { it.isNotBlank() }
        if (skuCode == null) {
            callback.onPayResult(false, null, "参数错误")
            return
        }
        val sourceScene = arguments?.getString("biz_scene")

        // A fresh key is made on every call, so two calls with the same orderId still carry
        // different keys.
        val idempotencyKey = UUID.randomUUID().toString()

        viewModel.repository
            .startPayFlow(skuCode, orderId, idempotencyKey, sourceScene, PayOrderCallback(callback, 0))
            .asLiveData()
            .observe(viewLifecycleOwner, Observer(PayOrderCallback(callback, 1)))
    }


}
