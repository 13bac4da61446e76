/*
 * Base bottom-sheet dialog for paying. initView registers payResultListener with WechatPayManager
 * and wires the Alipay and WeChat rows, the pay button and the notes and help links to click
 * handlers. onDestroyView removes the listener, so each view creation adds it once and each view
 * teardown takes it away. Subclasses supply startPayment, and the onPayment hooks can be
 * overridden: by default success and processing show a toast and close the sheet, while started
 * and canceled do nothing.
 */
package com.app.yuni.mine.fragment

import android.view.Gravity
import androidx.viewbinding.ViewBinding
import app.base.ui.BaseDialogFragment
import com.app.yuni.libutil.ToastUtil as UiUtils
import com.app.yuni.libutil.pay.WechatPayManager
import com.core.base.ktx.setOnClick
import com.core.base.vm.BaseViewModel
import app.mine.binding.PayCoinDialogBinding

abstract class BasePayFragment<VB : ViewBinding, VM : BaseViewModel> : BaseDialogFragment<VB, VM>() {

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun isDialogCancelable(): Boolean = true

    /** 支付结果回调 */
    val payResultListener = LoginResultHandler(this, 2)

    override fun onDestroyView() {
        super.onDestroyView()
        // 移除支付结果回调
        WechatPayManager.removeCallback(payResultListener)
    }

    override fun observeViewModel() {
    }

    override fun loadData() {
    }

    override fun initView(binding: VB) {
        // The cast means any subclass must inflate PayCoinDialogBinding, or a ClassCastException
        // is thrown here.
        val payBinding = binding as PayCoinDialogBinding
        // 注册支付结果回调，onDestroyView 时移除
        WechatPayManager.addCallback(payResultListener)
        // Both method rows use the same listener class over the shared binding, told apart by
        // index 0 and 1.
        payBinding.llAlipay.setOnClickListener(PayMethodClickListener(payBinding, 0))
        payBinding.llWechat.setOnClickListener(PayMethodClickListener(payBinding, 1))
        payBinding.btnPay.setOnClick(LoginClickAction(2, this))
        payBinding.tvPurchaseNotes.setOnClickListener(ActionClickListener(this, 0))
        payBinding.tvHelp.setOnClickListener(ActionClickListener(this, 1))
    }

    /** 发起支付，结果通过 callback 回传 */
    abstract fun startPayment(
        orderId: String,
        callback: PayResultHandler
    )

    open fun onPaymentStarted() {}

    /**
     * dismiss closes the sheet after the toast, so the user lands back on the screen that opened
     * it.
     */
    open fun onPaymentSuccess() {
        UiUtils.showToast("支付成功")
        dismiss()
    }

    open fun onPaymentCanceled() {}

    open fun onPaymentProcessing() {
        UiUtils.showToast("支付处理中，请稍候")
        dismiss()
    }

}
