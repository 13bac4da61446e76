/*
 * Runs the account-cancellation confirmation. Tapping the cancel button lazily creates a
 * CommonPopup, sets its content and callback, starts a three-second countdown and shows the popup.
 * While the countdown coroutine runs, isCountingDown ignores further taps and the confirm button
 * stays disabled. finishCountdown cancels the job and, when asked, re-enables confirm with the
 * user name as its label. onDestroy stops the countdown without touching the button, then
 * dismisses the popup.
 */
package com.app.yuni.mine.activity

import com.core.base.ktx.SystemBars
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.work.d0_2
import com.app.yuni.mine.R
import com.app.yuni.mine.vm.CancelAccountViewModel
import com.app.yuni.widget.R as WidgetR
import com.app.yuni.widget.popup.CommonPopup
import app.mine.binding.CancelAccountActivityBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.session.SessionManager

class CancelAccountActivity : BaseHiltCancelActivity<CancelAccountActivityBinding, CancelAccountViewModel>() {

    companion object {
        const val UNSET = 0
    }

    @JvmField var popup: CommonPopup? = null

    /**
     * countdownJob and isCountingDown are set together in startCancelAccountConfirmCountdown and
     * cleared together in finishCountdown; the flag alone gates the cancel button.
     */
    private var countdownJob: Job? = null
    private var isCountingDown = false
    @JvmField var userName: String = ""
    @JvmField var submitting = false

    override fun CancelAccountActivityBinding.initView() {
        root.findViewById<View>(WidgetR.id.base_iv_back).setOnClickListener { finish() }
        root.findViewById<TextView>(WidgetR.id.base_tv_nav_title).text = getString(R.string.mine_cancel_account_title)

        btnCancelAccount.setOnClickListener {
            if (isCountingDown) {
                return@setOnClickListener
            }
            if (popup == null) {
                popup = CommonPopup(this@CancelAccountActivity)
            }
            // d0_2.d's username is used when non-blank, then the session user's username, then "".
            // The result feeds both the countdown text and the final confirm label.
            userName = d0_2.d?.username
                ?.takeIf { it.isNotBlank() }
                ?: SessionManager.loadUserInfo()?.username
                ?: ""
            popup?.setContent(getString(R.string.mine_cancel_account_desc), false)
            popup?.callback = { ActivityActionProvider(this@CancelAccountActivity, 1).invoke() }
            // lifecycleScope dispatches on Dispatchers.Main.immediate, so the first tick disables
            // confirm before the popup is shown.
            startCancelAccountConfirmCountdown()
            popup?.showPopupWindow()
        }
    }

    fun onTopResumedResume() {
    }

    fun onTopResumePause() {
    }

    override fun onDestroy() {
        finishCountdown(resetButton = false)
        super.onDestroy()
        popup?.dismiss()
        popup = null
    }

    override fun setStatusBar() {
        SystemBars.setColor(
            this,
            binding.root,
            Color.parseColor("#F3FBFF"),
            110
        );
    }

    override fun initListener() {
    }

    override fun initData() {
    }

    /**
     * With resetButton false it only stops the countdown, leaving the popup's button as it is.
     * With true it also restores the button's label and enabled state.
     */
    fun finishCountdown(resetButton: Boolean) {
        countdownJob?.cancel()
        countdownJob = null
        isCountingDown = false

        if (!resetButton) {
            return
        }

        // A blank userName falls back to the generic confirm label.
        val confirmText = userName.ifBlank { getString(R.string.mine_cancel_account_popup_confirm) }
        popup?.setConfirmText(confirmText)
        popup?.setConfirmEnabled(true)
    }

    fun startCancelAccountConfirmCountdown() {
        isCountingDown = true
        // The job belongs to lifecycleScope, so it is also cancelled when the activity's lifecycle
        // is destroyed.
        countdownJob = lifecycleScope.launch {
            // Confirm stays disabled for three one-second ticks showing 3, 2 and 1. About three
            // seconds after confirming, it is enabled again with the user name (or the generic
            // label when blank) as its text.
            for (remaining in 3 downTo 1) {
                popup?.setConfirmEnabled(false)
                popup?.setConfirmText(getString(R.string.mine_cancel_account_popup_confirm_countdown, userName, remaining))
                delay(1000)
            }
            finishCountdown(resetButton = true)
        }
    }
}
