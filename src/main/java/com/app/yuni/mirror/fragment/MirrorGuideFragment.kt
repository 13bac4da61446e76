/*
 * A centered, cancelable dialog whose colours follow the extra_is_black argument: a black
 * container with white icon and text when it is true, otherwise white with black. Both the back
 * icon and the granted button only dismiss it.
 */
package com.app.yuni.mirror.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import com.app.yuni.mirror.vm.MirrorViewModel
import app.mirror.binding.PermissionsDeniedBinding
import util.dpToPx

class MirrorGuideFragment : HiltMirrorListFragmentBase<PermissionsDeniedBinding, MirrorViewModel>() {
    /**
     * Defaults to false, so a missing argument gives the white theme.
     */
    private var isBlackTheme = false

    override fun getGravity(): Int { return Gravity.CENTER }

    override fun isDialogCancelable(): Boolean = true

    ///////////////////////////////////////////
    // 初始化 UI

    override fun initView(binding: PermissionsDeniedBinding) {
        arguments?.let {
            isBlackTheme = it.getBoolean("extra_is_black", false)
        }

        // 设置主题样式
        binding.llContainer.apply {
            setNormalBackgroundColor(if (isBlackTheme) Color.BLACK else Color.WHITE)
            setRadius(dpToPx(20))
        }
        binding.ivBack.imageTintList = ColorStateList.valueOf(if (isBlackTheme) Color.WHITE else Color.BLACK)
        binding.tvTitle.setTextColor(if (isBlackTheme) Color.WHITE else Color.BLACK)
        binding.tvSubtitle.setTextColor(if (isBlackTheme) Color.WHITE else Color.BLACK)

        // 设置按钮监听器
        binding.ivBack.setOnClickListener { dismiss() }
        // Neither button reports a result; closing the dialog is their only effect.
        binding.btnGranted.setOnClickListener { dismiss() }
    }

    ///////////////////////////////////////////
    // 监听事件变化

    override fun initListener() {
    }

    override fun observeViewModel() {
    }

}
