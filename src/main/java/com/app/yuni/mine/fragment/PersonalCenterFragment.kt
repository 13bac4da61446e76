/*
 * Profile tab screen. On every resume it shows the cached session user at once, rereads the
 * notification state and observes a fresh profile request. loadData separately observes the
 * membership entry promo. All tappable views share one ProfileUpdateHandler. onClick routes by
 * view id: it navigates to other screens, opens the recharge dialog, asks for notification
 * permission or opens system settings, or shows a logout confirmation that is built once.
 */
package com.app.yuni.mine.fragment

import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import com.hjq.permissions.permission.PermissionLists
import com.app.yuni.common.entity.UserInfoEntity
import com.app.yuni.libutil.ToastUtil as UiUtils
import com.app.yuni.mine.R
import com.app.yuni.mine.vm.PersonalCenterViewModel
import com.app.yuni.widget.popup.CommonPopup
import com.bumptech.glide.Glide
import com.core.base.ktx.setOnClicks
import com.hjq.permissions.permission.base.IPermission
import app.mine.binding.PersonalCenterActivityBinding as ProfileBinding
import app.activity.ResultDispatcher as AppActivityHandler
import app.ui.placeholder.ImageLoadFailedDrawable
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import permission.PermissionManager
import app.session.SessionManager

/**
 * 我的主界面
 */
class PersonalCenterFragment : HiltBaseFragmentC<ProfileBinding, PersonalCenterViewModel>() {

    /**
     * Built on the first logout tap and then reused. onDestroy dismisses it and drops the
     * reference, so no popup stays showing after the fragment is gone.
     */
    var logoutPopup: CommonPopup? = null

    // The festivity block shows for a non-member's profile (festivityAllowed) with an entry promo;
    // the two results arrive in either order.
    @JvmField var festivityAllowed = false
    @JvmField var hasEntryPromo = false

    override fun onDestroy() {
        super.onDestroy()
        logoutPopup?.dismiss()
        logoutPopup = null
    }

    /**
     * The session user is bound before the network result arrives, so the name and avatar show
     * without waiting; a null session user skips this step.
     */
    override fun onResume() {
        super.onResume()
        (SessionManager.getUserInfo() as UserInfoEntity?)?.let { bindUserInfo(it.username, it.avatarUrl) }
        refreshNotifyStatus()
        // A new observation starts on every resume, tied to viewLifecycleOwner. Handler mode 1
        // goes to the repository call, and mode 2 receives the emitted values.
        viewModel.mRepo.getCurrentUserProfile(ProfileUpdateHandler(this, 1)).asLiveData().observe(viewLifecycleOwner, Observer<Any?> { ProfileUpdateHandler(this, 2).invoke(it) })
    }

    override fun observeViewModel() {
    }

    /**
     * Called from initView and from every resume, so the label catches up after the user comes
     * back from the system settings screen.
     */
    fun refreshNotifyStatus() {
        val tvNotifyStatus = binding!!.tvNotifyStatus
        val context = requireContext()
        // 13 及以上未授予通知权限时视为关闭
        val enabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED
        ) {
            // On API 33 and above, a missing POST_NOTIFICATIONS grant counts as off, whatever the
            // app-level notification switch says.
            false
        } else {
            // If the notification manager query throws, the status counts as disabled instead of
            // crashing the screen.
            runCatching { NotificationManagerCompat.from(context).areNotificationsEnabled() }.getOrDefault(false)
        }
        tvNotifyStatus.text = getString(
            if (enabled) R.string.mine_notify_status_enabled else R.string.mine_notify_status_disabled
        )
    }

    override fun initView(binding: ProfileBinding) {
        // Twelve views share one listener instance, ProfileUpdateHandler in mode 0.
        setOnClicks(arrayOf<View>(binding.ivPortrait, binding.ivLevel, binding.tvNickname, binding.tvFeedback, binding.tvEdit, binding.tvNotify, binding.tvNotifyStatus, binding.tvAbout, binding.tvCancelAccount, binding.tvLogout, binding.clFestivity, binding.flToken), ProfileUpdateHandler(this, 0))
        refreshNotifyStatus()
    }

    override fun loadData() {
        // The promo request runs once per view creation, not on each resume, unlike the profile
        // request.
        viewModel.mVipRepo.getMembershipEntryPromo(AppActivityHandler(9)).asLiveData().observe(viewLifecycleOwner, Observer<Any?> { ProfileUpdateHandler(this, 3).invoke(it) })
    }

    /**
     * Both values are trimmed. A blank nickname keeps the text already shown. A null or blank
     * avatar is still handed to Glide as an empty string, and if that load fails the nested error
     * request shows ImageLoadFailedDrawable.
     */
    fun bindUserInfo(nickname: String?, avatarUrl: String?) {
        val nickText = nickname?.trim().orEmpty()
        val avatar = avatarUrl?.trim().orEmpty()
        if (nickText.isNotEmpty()) {
            // binding!! throws if this runs after the view is destroyed.
            binding!!.tvNickname.text = nickText
        }

        val context = requireContext()
        val ivPortrait = binding!!.ivPortrait
        val requestManager = Glide.with(context)
        requestManager.load(avatar)
            .error(requestManager.load(ImageLoadFailedDrawable(ivPortrait.context)))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(ivPortrait)
    }

    /**
     * Several ids share a target: portrait, nickname and edit open the personal profile, and level
     * and festivity both open the VIP center.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_portrait -> { UiUtils.navigate("/module_mine/PersonalProfileActivity") }
            R.id.tv_nickname -> { UiUtils.navigate("/module_mine/PersonalProfileActivity") }
            R.id.iv_level -> { UiUtils.navigate("/module_mine/VipCenterActivity") }
            R.id.tv_edit -> { UiUtils.navigate("/module_mine/PersonalProfileActivity") }
            R.id.cl_festivity -> { UiUtils.navigate("/module_mine/VipCenterActivity") }
            R.id.fl_token -> { UiUtils.showRechargeDialog(childFragmentManager) }
            R.id.tv_notify, R.id.tv_notify_status -> {
                // Below API 33 there is no runtime notification permission, so the tap goes
                // straight to system settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val context = requireContext()
                    if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                        val permission: IPermission = PermissionLists.getPostNotificationsPermission()
                        // The prompt's outcome goes to the handlers passed here, and the return
                        // skips the settings screen for this tap.
                        PermissionManager.request(this, arrayOf<IPermission>(permission), ProfileActions(this, 1), ProfileUpdateHandler(this, 4), ProfileUpdateHandler(this, 5))
                        return
                    }
                }
                // Reached when the permission is already granted or the device is below API 33. It
                // opens this package's own notification settings page.
                startActivity(android.content.Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, requireContext().packageName))
            }
            R.id.tv_feedback -> { UiUtils.navigate("/module_mine/FeedbackActivity") }
            R.id.tv_about -> { UiUtils.navigate("/module_mine/AboutYuniActivity") }
            R.id.tv_cancel_account -> { UiUtils.navigate("/module_mine/CancelAccountActivity") }
            R.id.tv_logout -> {
                // Built only once; later taps show the same instance again.
                if (logoutPopup == null) {
                    logoutPopup = CommonPopup(this).apply {
                        setTitle(getString(R.string.mine_logout_popup_title))
                        setContent(getString(R.string.mine_logout_popup_content), false)
                        setConfirmText(getString(R.string.mine_logout_popup_confirm))
                        // Confirming runs ProfileActions in mode 0 against this fragment.
                        callback = { ProfileActions(this@PersonalCenterFragment, 0).invoke() }
                    }
                }
                logoutPopup?.showPopupWindow()
            }
        }
    }
}
