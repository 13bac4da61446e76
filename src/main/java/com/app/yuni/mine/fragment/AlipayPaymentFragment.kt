/*
 * Starts a membership purchase for this pay sheet. It reads the SKU and scene from the fragment
 * arguments, asks the repository for an order with a fresh idempotency key, and passes stream
 * errors and emitted results to the caller's handler through PayResultHandler2, using modes 0 and
 * 1.
 */
package com.app.yuni.mine.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import com.app.yuni.mine.vm.VipCenterViewModel
import app.mine.binding.PayCoinDialogBinding
import java.util.UUID
import kotlinx.coroutines.flow.catch

class AlipayPaymentFragment : HiltBaseFragmentB<PayCoinDialogBinding, VipCenterViewModel>() {

    override fun startPayment(orderId: String, callback: PayResultHandler) {
        // A missing or blank SKU fails at once with "参数错误" and sends no request.
        val skuCode = arguments?.getString("sku_code")?.takeIf { it.isNotBlank() }
        if (skuCode == null) {
            callback.onPayResult(false, null, "参数错误")
            return
        }
        val sourceScene = arguments?.getString("biz_scene")

        // A new random key is made on every call, so two taps send two different keys.
        val idempotencyKey = UUID.randomUUID().toString()

        viewModel.mRepo
            .createMembershipOrder(skuCode, orderId, idempotencyKey, sourceScene.orEmpty())
            .catch { e -> PayResultHandler2(callback, 0).invoke(e.message) }
            .asLiveData()
            .observe(viewLifecycleOwner, Observer(PayResultHandler2(callback, 1)::invoke))
    }


}
