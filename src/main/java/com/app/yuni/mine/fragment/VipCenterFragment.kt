/*
 * Supplies the payment hooks of a recharge dialog. startPayment reads token_config_id and an
 * optional platform from the arguments and creates a token order under a new random order number.
 * Each order it receives goes to PayResultHandler2 kind 3, and a flow error goes to the callback
 * as a failure. The started and canceled hooks open the service-terms and privacy-terms web pages,
 * and the processing and success hooks also notify a parent TokenRechargeDialogFragment.
 */
package com.app.yuni.mine.fragment

import androidx.lifecycle.asLiveData
import app.mine.binding.PayCoinDialogBinding
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.mine.vm.VipCenterViewModel
import java.util.UUID
import kotlinx.coroutines.flow.catch

/**
 * VIP 会员充值 DialogFragment
 */
class VipCenterFragment : HiltBaseFragmentE<PayCoinDialogBinding, VipCenterViewModel>() {

    override fun startPayment(productType: String, callback: PayResultHandler) {
        // A missing, zero or negative id fails at once with 参数错误, before any order is created.
        val configId = arguments?.getLong("token_config_id")
            ?.takeIf { it > 0 } ?: run {
            callback.onPayResult(false, null, "参数错误")
            return
        }
        val platform = arguments?.getString("platform")
        val orderNo = UUID.randomUUID().toString()

        viewModel.mRepo.createTokenOrder(configId, productType, platform, orderNo).catch { e ->
            callback.onPayResult(false, null, e.message)
        }.asLiveData().observe(viewLifecycleOwner) { order ->
            PayResultHandler2(callback, 3).invoke(order)
        }
    }

    override fun onPaymentStarted() {
        ToastUtil.navigate("/module_web/WebActivity",
            "web_extra_title" to "服务条款",
            "web_extra_url" to "https://web.example/service-agreement/"
        )
    }

    override fun onPaymentProcessing() {
        super.onPaymentProcessing()
        (parentFragment as? TokenRechargeDialogFragment)?.onDismissSetup()
    }

    override fun onPaymentSuccess() {
        super.onPaymentSuccess()
        (parentFragment as? TokenRechargeDialogFragment)?.onDismissSetup()
    }

    override fun onPaymentCanceled() {
        ToastUtil.navigate("/module_web/WebActivity",
            "web_extra_title" to "隐私条款",
            "web_extra_url" to "https://web.example/privacy-policy/"
        )
    }
}
