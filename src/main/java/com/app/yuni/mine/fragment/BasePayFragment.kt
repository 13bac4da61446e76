package com.app.yuni.mine.fragment

import android.view.Gravity
import androidx.viewbinding.ViewBinding
import app.base.ui.BaseDialogFragment
import com.app.yuni.libutil.UiUtils
import com.app.yuni.libutil.pay.WechatPayManager
import com.core.base.ktx.setOnClick
import com.core.base.vm.BaseViewModel
import app.mine.binding.PayCoinDialogBinding

abstract class BasePayFragment<VB : ViewBinding, VM : BaseViewModel> : BaseDialogFragment<VB, VM>() {

    override val getGravity: Int = Gravity.BOTTOM

    override val cancelOnOutside: Boolean = true

    /** 支付结果回调 */
    val payResultListener = PayResultHandler(this, 2)

    override fun onDestroyView() {
        // Unregistering when the view goes away stops WechatPayManager from reporting results to a
        // fragment that no longer has a view.
        super.onDestroyView()
        // 移除支付结果回调
        WechatPayManager.removeCallback(payResultListener)
    }

    override fun initObserver() {
    }

    override fun initData() {
    }

    override fun bindView(binding: VB) {
        // Every subclass must use PayCoinDialogBinding as VB, or this cast throws
        // ClassCastException when the view is bound.
        val payBinding = binding as PayCoinDialogBinding
        payBinding.llAlipay.setOnClickListener(PayMethodClickListener(payBinding, 0))
        payBinding.llWechat.setOnClickListener(PayMethodClickListener(payBinding, 1))
        payBinding.btnPay.setOnClick(ToolbarBinding(2, this))
        payBinding.tvPurchaseNotes.setOnClickListener(ActionClickListener(this, 0))
        payBinding.tvHelp.setOnClickListener(ActionClickListener(this, 1))
    }

    /** 发起支付，结果通过 callback 回传 */
    abstract fun startPayment(
        orderId: String,
        callback: PayCallback
    )

    open fun onPaymentStarted() {}

    open fun onPaymentSuccess() {
        UiUtils.toast("支付成功")
        dismiss()
    }

    open fun onPaymentCanceled() {}

    /**
     * A pending result is handled like success: the dialog closes rather than waiting for a final
     * status.
     */
    open fun onPaymentProcessing() {
        UiUtils.toast("支付处理中，请稍候")
        dismiss()
    }

}
