/*
 * Shows a bottom-sheet spark panel for one idol. It reads the ids from its arguments, gives the
 * idol id to the view model as sparkId, and loads the panel data. The observer then renders each
 * non-null result. When dismissed with needsRefresh set, it posts a fragment result once so the
 * parent can refresh its spark status.
 */
package com.app.yuni.message.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import com.app.yuni.message.R
import com.app.yuni.message.vm.SparkDetailsViewModel
import app.message.binding.HomeIdolBinding as SparkDetailsBinding
import java.text.DecimalFormat

/**
 * Spark 详情底部弹窗，展示亲密度卡片并通过 PAG 播放动画。
 */
class SparkDetailsFragment : HiltBaseSheetFragment<SparkDetailsBinding, SparkDetailsViewModel>() {
    @JvmField var idolId = UNKNOWN_ID
    @JvmField var idolInstanceId = UNKNOWN_ID
    @JvmField var needsRefresh = false
    /**
     * Keeps one to two decimals: 2 becomes "2.0", 1.5 becomes "1.5" and 1.234 becomes "1.23".
     */
    @JvmField val decimalFormat = DecimalFormat("0.0#")

    override fun isDialogCancelable(): Boolean = true

    fun onRetry() {
        viewModel.refreshPanelData()
    }

    override fun onDestroyView() {
        binding!!.pagView.pause()
        super.onDestroyView()
    }

    override fun initView(binding: SparkDetailsBinding) {
        idolId = arguments?.getLong(ARG_IDOL_ID, UNKNOWN_ID) ?: UNKNOWN_ID
        idolInstanceId = arguments?.getLong(ARG_IDOL_INSTANCE_ID, UNKNOWN_ID) ?: UNKNOWN_ID
        viewModel.sparkId = idolId
        // Starts with the tip card and the gain label hidden and the intimacy card anchored under
        // the streak label. The panel data observer can change this later.
        binding.layoutTipCard.isGone = true
        alignIntimacyCard(binding, false)
        binding.tvIntimacyGain.isGone = true
        binding.ivBack.setOnClickListener { dismiss() }
        // Opens the rekindle card dialog for this idol.
        binding.layoutPropBadge.setOnClickListener(ActionClickListener(this, 1))
        // 面板自身消费点击
        binding.sparkProgressView.setOnClickListener { }
        binding.pagView.setRepeatCount(0)
        if (binding.pagView.scaleMode() != 2) {
            binding.pagView.setScaleMode(2)
        }
    }

    override fun observeViewModel() {
        // Case 0 shows the spark state: streak days, tip card, PAG effect and multiplier progress.
        viewModel.panelData.observe(viewLifecycleOwner) {
            // Null panel data is ignored, so the view keeps its current state until data arrives.
            it?.let { SparkDetailsCallback(this, 0).invoke(it) }
        }
    }

    override fun loadData() = viewModel.refreshPanelData()

    override fun getGravity() = Gravity.BOTTOM

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The flag is cleared before the result is posted, so the parent is notified at most once
        // per flag set.
        if (!needsRefresh) {
            return
        }
        needsRefresh = false
        parentFragmentManager.setFragmentResult(REQUEST_KEY_REFRESH_SPARK_STATUS, Bundle())
    }

    companion object {
        private const val ARG_IDOL_ID = "arg_idol_id"
        private const val ARG_IDOL_INSTANCE_ID = "arg_idol_instance_id"
        const val REQUEST_KEY_REFRESH_SPARK_STATUS = "request_key_refresh_spark_status"
        private const val UNKNOWN_ID = 0L

        /**
         * 根据提示卡是否显示，把亲密度卡片挂在提示卡或连续天数标签下方。
         */
        @JvmStatic
        fun alignIntimacyCard(binding: SparkDetailsBinding, showTip: Boolean) {
            val layoutIntimacyCard = binding.layoutIntimacyCard
            val params = layoutIntimacyCard.layoutParams as ConstraintLayout.LayoutParams
            // Reassigning layoutParams applies the new top constraint. When the tip card is shown,
            // the card moves from under tv_streak_label to under layout_tip_card.
            params.topToBottom = if (showTip) R.id.layout_tip_card else R.id.tv_streak_label
            layoutIntimacyCard.layoutParams = params
        }
    }
}
