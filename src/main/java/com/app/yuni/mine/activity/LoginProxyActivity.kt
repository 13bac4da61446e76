/*
 * Runs a login screen that opens and closes with no animation. When the view is set up it tries
 * the one-click authorization page of the shared AuthManager, which it imports as
 * OneClickLoginManager. To do that it puts its callbacks and a weak reference to itself into that
 * singleton's mutable fields. If the SDK is not ready, it falls back to a LoginFragment dialog.
 * handleLoginSuccess runs at most once per instance: it hands off to an InviteLoginParams
 * processor, then observes invite-code activation before acting. The manager's fields are global,
 * so leaving one-click login by success or on destroy resets them.
 */
package com.app.yuni.mine.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import app.mine.binding.LoginProxyActivityBinding
import com.app.yuni.base.manager.AuthManager as OneClickLoginManager
import com.app.yuni.filepicker.MultiCaseLambda
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.mine.fragment.LoginFragment
import com.app.yuni.mine.vm.LoginViewModel
import com.core.base.ktx.AppLogger
import app.login.invite.InviteLoginAction
import app.login.invite.InviteLoginParams
import app.session.SessionManager
import app.push.HomeHelper
import java.lang.ref.WeakReference

class LoginProxyActivity : BaseHiltVmActivity4<LoginProxyActivityBinding, LoginViewModel>() {

    companion object {
        const val DEFAULT_TRANSITION = 0
    }

    /**
     * Set on the first handleLoginSuccess call and never cleared here, so every later success
     * signal on this instance is logged and dropped.
     */
    private var postLoginHandled = false

    @JvmField var loginPending = false
    /**
     * Any value other than the return-previous key makes onLoginSuccessNavigate open MainActivity,
     * so this default leads to the main screen.
     */
    var loginSuccessTarget: String = "mine_login_success_target_main"

    // ===== 登录核心状态 =====
    val buildChannel: String by lazy(LazyThreadSafetyMode.NONE) {
        HomeHelper.getBuildChannel(applicationContext)
    }
    /**
     * Cleared whenever the one-click page is quit, whether because login succeeded or because the
     * dialog replaces it.
     */
    @JvmField var oneClickLoginActive = true

    /**
     * Built lazily on the first handleLoginSuccess rather than at construction, binding this
     * activity, its view model and references to the quit and navigate methods.
     */
    private val loginSuccessPostProcessor: InviteLoginParams by lazy(LazyThreadSafetyMode.NONE) {
        InviteLoginParams(
            this,
            viewModel,
            ::onLoginSuccessQuit,
            ::onLoginSuccessNavigate
        )
    }

    override fun LoginProxyActivityBinding.initView() {
        startOneClickLogin()
    }

    override fun observeViewModel() {}

    override fun initListener() {}

    override fun initData() {}

    // ===== 登录成功处理 =====

    /**
     * 登录成功后置处理：关闭一键登录页，读取待激活邀请码状态并继续后续流程。
     * 重复触发时直接跳过。
     */
    fun handleLoginSuccess(loginType: String) {
        if (postLoginHandled) {
            AppLogger.logD(this, "登录后置流程已处理，跳过重复触发，loginType=$loginType")
            return
        }
        postLoginHandled = true
        val processor = loginSuccessPostProcessor
        processor.onSuccess()
        // Read synchronously before the activation flow starts, so the observer's action gets the
        // flag as it was at login time.
        val hasPendingInvite = SessionManager.getDeviceStore()?.decodeBool("temp_invite_code_pending_activation")!!
        // asLiveData plus observe delivers each emission only while the processor's lifecycle
        // owner is active; each emission runs InviteLoginAction with the pre-read flag and
        // loginType.
        processor.viewModel.mRepo.activatePendingMembershipInviteCode(MultiCaseLambda(18, processor, loginType))
            .asLiveData()
            .observe(
                processor.lifecycleOwner,
                Observer<Unit> { InviteLoginAction(hasPendingInvite, processor, loginType).invoke(it) }
            )
    }

    // 登录成功后关闭一键登录页并释放 SDK 回调
    fun onLoginSuccessQuit() {
        oneClickLoginActive = false
        OneClickLoginManager.phoneAuthHelper?.quitLoginPage()
        // Detaching the result listener and registered configs keeps the shared helper from
        // holding or calling into this page.
        OneClickLoginManager.phoneAuthHelper?.run {
            setActivityResultListener(null)
            removeAuthRegisterXmlConfig()
            removeAuthRegisterViewConfig()
            removePrivacyRegisterXmlConfig()
        }
        // Resets every manager field that startOneClickLogin set, using the same values, so a
        // later login attempt starts from a clean state.
        OneClickLoginManager.authCallback = null
        OneClickLoginManager.failureCallback = null
        OneClickLoginManager.pageHandler = null
        OneClickLoginManager.closeCallback = null
        OneClickLoginManager.manualSmsSwitch = false
        OneClickLoginManager.activityRef = null
        OneClickLoginManager.retryPending = false
    }

    // 登录成功后按目标跳转主页或返回上一页
    fun onLoginSuccessNavigate() {
        // With the default target this opens MainActivity and then finishes; with the
        // return-previous key it only finishes, which reveals the previous screen.
        if (loginSuccessTarget != "mine_login_success_target_return_previous") {
            ToastUtil.navigate("/module_main/MainActivity")
        }
        finish()
    }

    // ===== 登录页 =====

    fun showLoginPage(showBackButton: Boolean) {
        loginPending = false
        // The dialog is committed only on a live activity, but the flag reset and the quit of the
        // one-click page below run regardless.
        if (!isFinishing && !isDestroyed) {
            val dialog = LoginFragment().apply {
                arguments = bundleOf("mine_login_arg_show_back_button" to showBackButton)
            }
            ToastUtil.showForResult(
                fragmentManager = supportFragmentManager,
                owner = this,
                dialog = dialog,
                tag = "LoginDialog",
                requestKey = "LoginFragment_Request",
                listener = LoginProxyCallback(this, 1)
            )
        }
        oneClickLoginActive = false
        OneClickLoginManager.phoneAuthHelper?.quitLoginPage()
    }

    override fun finish() {
        // The close transition is set after super.finish. API 34+ uses overrideActivityTransition,
        // and older versions use the deprecated call with no animation.
        super.finish()
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(android.app.Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Mirrors finish: the open transition is suppressed the same way, split by API level.
        super.onCreate(savedInstanceState)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(android.app.Activity.OVERRIDE_TRANSITION_OPEN, 0, 0)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, 0)
        }
    }

    // ===== 启动一键登录 =====

    fun startOneClickLogin() {
        loginPending = false
        oneClickLoginActive = true

        AppLogger.logD(this, "启动一键登录，buildChannel=$buildChannel")

        val onAuthSuccess = LoginProxyCallback(this, 0)
        val onAuthFailure = LoginErrorHandler(this, 0)
        // Passed to the manager for the SDK to use, and also invoked directly below when falling
        // back.
        val onShowLoginPage = LoginProxyFunctionProvider(this, 2)
        val onAuthClose = LoginErrorHandler(this, 1)
        val manager = OneClickLoginManager.INSTANCE
        AppLogger.logI(manager, "========== 开始拉起一键登录 ==========")
        val authConfig = OneClickLoginManager.initConfig
        // SDK 已初始化时拉起授权页，否则直接回退到登录页
        if (OneClickLoginManager.sdkInitialized && OneClickLoginManager.phoneAuthHelper != null && authConfig != null) {
            OneClickLoginManager.authCallback = onAuthSuccess
            OneClickLoginManager.failureCallback = onAuthFailure
            OneClickLoginManager.pageHandler = onShowLoginPage
            OneClickLoginManager.closeCallback = onAuthClose
            OneClickLoginManager.manualSmsSwitch = false
            // Held weakly so the singleton does not keep a destroyed activity in memory.
            OneClickLoginManager.activityRef = WeakReference(this)
            OneClickLoginManager.retryPending = false
            // This observer clears the references and callbacks but not manualSmsSwitch or
            // retryPending. A new one is added each time this branch runs.
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // 页面销毁时释放一键登录持有的页面引用和回调
                    OneClickLoginManager.activityRef = null
                    OneClickLoginManager.authCallback = null
                    OneClickLoginManager.failureCallback = null
                    OneClickLoginManager.pageHandler = null
                    OneClickLoginManager.closeCallback = null
                }
            })
            manager.openLoginPage(this, authConfig, onShowLoginPage)
            // Returning here skips the fallback, so the dialog is shown only if the manager later
            // invokes onShowLoginPage.
            return
        }
        AppLogger.logE(manager, "SDK 未初始化")
        onShowLoginPage.invoke()
    }
}
