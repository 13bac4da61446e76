/*
 * Bottom sheet explaining rekindle cards, with a use button that is enabled only when the card
 * count passed in is positive. Pressing it sets pendingGuideResult and dismisses, and onDismiss
 * then posts "request_key_use_rekindle_card_guide" on the parent fragment manager. Closing any
 * other way posts nothing.
 */
package com.app.yuni.message.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import androidx.viewbinding.ViewBinding
import app.base.ui.BaseDialogFragment
import com.core.base.vm.EmptyViewModel
import app.message.binding.RekindleCardGuideFragmentBinding

/**
 * @ModulePath com/app/yuni/message
 * 重燃引导弹窗。
 */
class RekindleGuideDialogFragment : BaseDialogFragment<RekindleCardGuideFragmentBinding, EmptyViewModel>() {

    // region 变量

    @JvmField
    internal var pendingGuideResult = false

    // endregion

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun isDialogCancelable(): Boolean = true

    override fun observeViewModel() = Unit

    override fun loadData() = Unit

    override fun initView(binding: RekindleCardGuideFragmentBinding) {
        binding as RekindleCardGuideFragmentBinding
        // A missing argument reads as 0 and a negative one is raised to 0, so the button is
        // enabled only for counts of 1 or more.
        val cardCount = (arguments?.getInt("arg_rekindle_card_count", 0) ?: 0).coerceAtLeast(0)
        val enabled = cardCount > 0
        binding.btnUse.isEnabled = enabled
        binding.btnUse.alpha = if (enabled) 1F else 0.45F

        binding.ivCloseAction.setOnClickListener {
            dismiss()
        }
        binding.btnUse.setOnClickListener {
            // Flag is set before dismiss() so onDismiss sees it.
            pendingGuideResult = true
            dismiss()
        }
        binding.rekindleGuidePanel.setOnClickListener {

        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!pendingGuideResult) return
        // Cleared first so that a repeated dismiss cannot post the result twice.
        pendingGuideResult = false
        parentFragmentManager.setFragmentResult(
            "request_key_use_rekindle_card_guide",
            Bundle()
        )
    }
}
