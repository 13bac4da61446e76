/*
 * Collects a six-character invite code and redeems it through the view model's repository with the
 * current device id. The request callback and the result observer are both InviteCodeCallback
 * instances bound to this activity. The confirm button is enabled only when the trimmed input is
 * exactly six characters long. The tips row shows flDialog, and the close icon or the overlay
 * hides it. deviceId is refreshed on every resume, and a stored pending flag can send the screen
 * straight on to the route named by nextTarget.
 */
package com.app.yuni.welcome.activity

import com.core.base.ktx.SystemBars
import android.graphics.Color
import android.text.InputFilter
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.asLiveData
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.mine.activity.LengthLimitFilter
import com.app.yuni.welcome.vm.WelcomeVm
import com.core.base.ktx.onListener
import app.device.DeviceIdProvider
import app.session.SessionManager
import app.base.activity.HiltVbVmScreenActivity
import app.welcome.binding.WelcomeInviteCodeActivityBinding
import invite.InviteCodeCallback

class InviteCodeActivity : HiltVbVmScreenActivity<WelcomeInviteCodeActivityBinding, WelcomeVm>() {
    /**
     * Public JVM field that other code can set directly; onResume overwrites it with the
     * provider's id.
     */
    @JvmField
    var deviceId = ""
    /**
     * Route key: search_idol and add_idol open the same screen, main opens another, and any other
     * value only finishes.
     */
    @JvmField
    var nextTarget = "search_idol"
    private var attemptCount = 0
    private var lastRemainingHours = 0L
    private var pendingActivation = false
    companion object {
        private const val DEFAULT_STATE = 0
    }

    override fun WelcomeInviteCodeActivityBinding.initView() {
        // The platform filter caps the field at six characters, the same length that confirm
        // requires.
        etInviteCode.filters = arrayOf(
            LengthLimitFilter(2),
            InputFilter.LengthFilter(6))
        // Nothing is typed yet, so confirm starts disabled
        val code = "".trim()
        binding.tvConfirm.isEnabled = code.length == 6
        etInviteCode.doAfterTextChanged { text ->
            val inputCode = text?.toString()?.trim().orEmpty()
            // Trimmed first, so " 12345" has length five and confirm stays disabled.
            binding.tvConfirm.isEnabled = inputCode.length == 6
        }
        llInviteTips.setOnClickListener { binding.flDialog.visibility = View.VISIBLE }
        ivInviteDecorate.setOnClickListener { binding.etInviteCode.requestFocus() }
        tvConfirm.setOnClickListener { _ ->
            pendingActivation = true
            val code = etInviteCode.text?.toString()?.trim().orEmpty()
            // A click while confirm is disabled, or with an empty code, sends no request.
            if (!tvConfirm.isEnabled || code.isEmpty()) return@setOnClickListener
            // The returned flow is observed as LiveData with this activity as lifecycle owner, so
            // results stop arriving after it is destroyed.
            viewModel.mRepo.redeemMembershipInviteCode(code, deviceId, InviteCodeCallback(this@InviteCodeActivity, 0))
                .asLiveData().observe(this@InviteCodeActivity, InviteCodeCallback(this@InviteCodeActivity, 1)::invoke)
        }
        llInviteTips.onListener { flDialog.visibility = View.VISIBLE }
        // The close icon and the overlay itself both hide the dialog.
        ivDialog.onListener { flDialog.visibility = View.GONE }
        flDialog.onListener { flDialog.visibility = View.GONE }
    }

    override fun initData() = Unit

    override fun initListener() {
        // When the stored flag is true, the screen navigates away as soon as listeners are set up.
        val shouldNavigate = SessionManager.getDeviceStore()?.decodeBool("temp_invite_code_pending_activation")
        if (shouldNavigate!!) {
            navigateToNextTarget()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, so a redemption sends the id that is current at that moment.
        deviceId = DeviceIdProvider.getDeviceId()
    }

    override fun setStatusBar() {
        SystemBars.setColor(this, binding.root, Color.parseColor("#DAF4FF"), 110)
    }

    fun navigateToNextTarget() {
        when (nextTarget) {
            "search_idol", "add_idol" -> ToastUtil.navigate("/module_home/SearchIdolActivity")
            "main" -> ToastUtil.navigate("/module_main/MainActivity")
        }
        // Finishes even when nextTarget matches no route, so the screen always closes.
        finish()
    }
}
