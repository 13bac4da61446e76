/*
 * Shows a bottom-gravity session-expired dialog that the user cannot dismiss; onStart stretches
 * its window to fill the screen. Its one button first clears the stored session user and then
 * invokes AppInitializer(13), so the flow that follows starts without a user.
 */
package com.app.yuni.mine.fragment

import android.view.Gravity
import android.view.WindowManager
import app.activity.AppInitializer
import app.base.ui.BaseDialogFragment
import app.session.SessionManager
import app.mine.binding.SessionExpiredFragmentBinding
import com.core.base.ktx.onClick
import com.core.base.vm.EmptyViewModel

class ReloginFragment : BaseDialogFragment<SessionExpiredFragmentBinding, EmptyViewModel>() {

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun isDialogCancelable(): Boolean = false

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun initView(viewBinding: SessionExpiredFragmentBinding) {
        viewBinding.btnRelogin.onClick {
            // 清除用户信息
            SessionManager.clearUser()

            // 重新执行应用初始化流程（跳转到登录页）
            AppInitializer(13).invoke()
        }
    }

    override fun observeViewModel() {
    }

    fun onDismissSetup() {
    }
}
