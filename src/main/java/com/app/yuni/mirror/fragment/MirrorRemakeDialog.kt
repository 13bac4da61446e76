/*
 * A bottom sheet with remake and share entries. It shows either the remaining free remakes or the
 * token balance, both read from the arguments. The caller sets onRemakeClick and onShareClick as
 * fields; each entry runs its callback, if set, and then dismisses.
 */
package com.app.yuni.mirror.fragment

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.base.activity.GalleryPreviewActionRunnable
import com.core.base.vm.EmptyViewModel
import app.mirror.binding.ImagePreviewMenuBinding

/**
 * 重新生成/分享弹窗（底部）
 */
class MirrorRemakeDialog(): HiltMirrorDialogFragment<ImagePreviewMenuBinding, EmptyViewModel>() {

    private var remainingRemakeCount: Long = 0L
    private var tokenBalance: Long = 0L
    @JvmField var onRemakeClick: GalleryPreviewActionRunnable? = null
    @JvmField var onShareClick: GalleryPreviewActionRunnable? = null

    override fun observeViewModel() {
    }

    override fun getGravity(): Int { return Gravity.BOTTOM }

    override fun isDialogCancelable(): Boolean = true

    override fun initListener() {
    }

    /**
     * 设置宽度与透明背景
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Full width with a transparent window background, so only the layout's own content
            // shows at the bottom.
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    /**
     * 初始化界面：免费次数或代币提示
     */
    override fun initView(binding: ImagePreviewMenuBinding) {
        arguments?.let {
            remainingRemakeCount = it.getLong("remainingRemakeCount", 0L)
            tokenBalance = it.getLong("token", 0L)
        }

        // Only a count of exactly 0 switches to the token balance; any other count, negative
        // included, is shown as free remakes.
        if (remainingRemakeCount == 0L) {
            // 展示代币余额
            binding.tvRemakeCount.visibility = View.GONE
            binding.flToken.visibility = View.VISIBLE
            binding.tvCount.text = tokenBalance.toString()
        } else {
            // 展示还可重新生成的次数
            binding.tvRemakeCount.text = "免费次数：剩余 $remainingRemakeCount 次"
            binding.tvRemakeCount.visibility = View.VISIBLE
            binding.flToken.visibility = View.GONE
        }

        // 点击 重新生成
        binding.llRemake.setOnClickListener {
            // A null callback still dismisses the sheet; when set, the callback runs before
            // dismiss is requested.
            onRemakeClick?.invoke()
            dismiss()
        }

        // 点击 分享
        binding.llShare.setOnClickListener {
            onShareClick?.invoke()
            dismiss()
        }
    }
}
