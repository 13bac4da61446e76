/*
 * Bottom sheet that shows the rekindle card balance and spends one card on the conversation whose
 * idol and instance ids arrive as arguments. initView copies those ids into the view model and
 * wires the buttons, observeViewModel redraws the count from cardState, and loadData asks for a
 * fresh balance. A successful use sets pendingUseRequest before dismissing, so onDismiss posts
 * "request_key_use_rekindle_card" to the parent fragment manager.
 */
package com.app.yuni.message.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import androidx.viewbinding.ViewBinding
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.message.R
import com.app.yuni.message.vm.RekindleCardUiState
import com.app.yuni.message.vm.RekindleCardViewModel
import app.message.binding.RekindleCardFragmentBinding

/**
 * @ModulePath com/app/yuni/message
 * 使用重燃卡弹窗。
 */
class RekindleCardDialogFragment : HiltBaseDialogFragment<RekindleCardFragmentBinding, RekindleCardViewModel>() {

    // region 变量

    var submitting = false
    private var pendingUseRequest = false

    // endregion

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun isDialogCancelable(): Boolean = true

    override fun observeViewModel() {
        viewModel.cardState.observe(viewLifecycleOwner) {
            (binding as RekindleCardFragmentBinding).updateCardCount(it.cardCount)
        }
    }

    override fun loadData() {
        // The lambda given here dismisses the dialog; when it runs is decided inside
        // refreshCardInfo.
        viewModel.refreshCardInfo {
            dismiss()
        }
    }

    override fun initView(binding: RekindleCardFragmentBinding) {
        binding as RekindleCardFragmentBinding
        val userId = arguments?.getLong("arg_idol_id", 0L) ?: 0L
        val sparkId = arguments?.getLong("arg_idol_instance_id", 0L) ?: 0L
        // True when either id differs from what the view model holds, e.g. stored user 5 and spark
        // 9 against arguments 5 and 10; missing arguments read as 0.
        val hasBoundConversation = viewModel.targetUserId != userId || viewModel.pendingSparkId != sparkId
        viewModel.targetUserId = userId
        viewModel.pendingSparkId = sparkId
        if (hasBoundConversation) {
            // 会话变化时重置余额态
            viewModel.cardState.value = RekindleCardUiState(0)
        }
        binding.updateCardCount(viewModel.currentState.cardCount)

        binding.ivBack.setOnClickListener {
            dismiss()
        }
        binding.tvInfoAction.setOnClickListener {
            // Hands the guide the current balance under arg_rekindle_card_count; the request key
            // matches the result the guide posts when its own use button is pressed.
            ToastUtil.showWithResult(childFragmentManager, viewLifecycleOwner, RekindleGuideDialogFragment().apply { arguments = Bundle().apply { putInt("arg_rekindle_card_count", this@RekindleCardDialogFragment.viewModel.currentState.cardCount) } }, "RekindleCardGuide", "request_key_use_rekindle_card_guide", RepoCallback(this, 2))
        }
        binding.btnUse.setOnClickListener {
            useCard()
        }
        // A no-op listener makes the panel clickable, so taps on it are consumed instead of
        // reaching views beneath.
        binding.rekindlePanel.setOnClickListener {

        }
    }

    /**
     * A count of 0 or less disables the use button and dims it to 0.45 alpha; a count of 3 leaves
     * it enabled at full alpha.
     */
    fun RekindleCardFragmentBinding.updateCardCount(cardCount: Int) {
        tvCardCount.text = getString(R.string.message_rekindle_card_count, cardCount)
        val enabled = cardCount > 0
        btnUse.isEnabled = enabled
        btnUse.alpha = if (enabled) 1F else 0.45F
    }

    fun useCard() {
        // Blocks repeat taps while a request is in flight; the success callback or RepoCallback's
        // failure branch clears it.
        if (submitting) return
        submitting = true
        val binding = this.binding as RekindleCardFragmentBinding
        binding.btnUse.isEnabled = false
        val userId = arguments?.getLong("arg_idol_id", 0L) ?: 0L
        val sparkId = arguments?.getLong("arg_idol_instance_id", 0L) ?: 0L
        viewModel.useRekindleCard(
            idolId = userId,
            idolInstanceId = sparkId,
            callback = RepoCallback(this, 3),
            successCallBack = {
                if (view == null) return@useRekindleCard
                submitting = false
                binding.btnUse.isEnabled = viewModel.currentState.cardCount > 0
                pendingUseRequest = true
                dismiss()
            }
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Closing without a successful use posts nothing; clearing the flag keeps a later dismiss
        // from posting the result twice.
        if (!pendingUseRequest) return
        pendingUseRequest = false
        parentFragmentManager.setFragmentResult(
            "request_key_use_rekindle_card",
            Bundle()
        )
    }
}
