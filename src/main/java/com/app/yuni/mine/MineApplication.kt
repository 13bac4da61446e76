package com.app.yuni.mine

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.message.effects.LoadingAnimatorTask
import appinit.AppInitializer
import com.app.yuni.base.manager.AuthManager
import com.app.yuni.base.manager.InitConfig
import com.app.yuni.base.manager.PrivacyConfig
import com.app.yuni.base.manager.UiConfig
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.network.enum_.ResponseExceptionEnum
import com.core.base.event.MessageEvent
import com.core.base.ktx.AppLogger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The mine module's start hooks. It keeps the two pending UI prompts: TOKEN_INSUFFICIENT (the
 * token recharge dialog) and NOT_VIP (the VIP centre). A prompt is marked pending when the
 * response category arrives on the EventBus, then PendingUiActionConsumer shows it on the top
 * activity; a prompt that could not be shown stays pending and is tried again when an activity
 * resumes (MineActionRunnable). It also opens the session-expired screen when a 4002 answer ended
 * the session. It sets up one-tap login (the page's custom layout with its switch-to-SMS button)
 * at start.
 */
class MineApplication : AppInitializer, Application.ActivityLifecycleCallbacks {

    enum class PendingUiActionType { TOKEN_INSUFFICIENT, NOT_VIP }

    @JvmField @Volatile var pendingToken: Boolean = false
    @JvmField @Volatile var pendingVip: Boolean = false

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Kotlin callers' name for [pendingToken]. */
    val pendingTokenInsufficient: Boolean get() = pendingToken

    override fun onAttachBaseContext(base: Context) {
        instance = this
    }

    /** Kind 1 of LoadingAnimatorTask resets the pending state and registers this on the EventBus. */
    override fun initSafeTask(): List<Any> = arrayListOf(LoadingAnimatorTask(1, this))

    override fun initDangerousTask() {
        instance = this
        com.app.yuni.App.instance.registerActivityLifecycleCallbacks(this)
        // The vendor's SDK key is not in the recovered code; the sign-in stand-in needs none.
        AuthManager.INSTANCE.init(com.app.yuni.App.instance,
            InitConfig("", UiConfig(R.layout.mine_login_custom, R.id.tv_switch_login, 0), PrivacyConfig(null, 0x20)))
    }

    override fun onTerminate(app: Application) {
        app.unregisterActivityLifecycleCallbacks(this)
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        }
        instance = null
    }

    /** A response category posted by the network layer; only the two prompt categories count. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResponseException(type: ResponseExceptionEnum) {
        when (type) {
            ResponseExceptionEnum.TOKEN_INSUFFICIENT -> markPending(PendingUiActionType.TOKEN_INSUFFICIENT)
            ResponseExceptionEnum.NOT_VIP -> markPending(PendingUiActionType.NOT_VIP)
            else -> Unit
        }
    }

    /**
     * A 4002 answer ended the session (TokenExpiryHandler cleared the user and posted this): the
     * session-expired screen asks the user to sign in again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event.type == MessageEvent.MessageType.TokenExpiredReLogin) {
            ToastUtil.navigate("/module_mine/SessionProxyActivity")
        }
    }

    /** Sets the prompt's pending flag and tries to show it. */
    fun markPending(type: PendingUiActionType) {
        when (type) {
            PendingUiActionType.TOKEN_INSUFFICIENT -> pendingToken = true
            PendingUiActionType.NOT_VIP -> pendingVip = true
        }
        AppLogger.info(this, "MineApplication mark $type")
        firePendingUiAction(type)
    }

    /** Runs PendingUiActionConsumer for [type] on the main thread. */
    fun firePendingUiAction(type: PendingUiActionType) {
        mainHandler.post(PendingUiActionConsumer(this, type))
    }

    fun clearPendingToken() {
        pendingToken = false
    }

    fun clearPendingVip() {
        pendingVip = false
    }

    /** The token recharge dialog took over the pending TOKEN_INSUFFICIENT prompt. */
    fun consumePendingToken() {
        clearPendingToken()
    }

    override fun onActivityResumed(activity: Activity) {
        // NOT_VIP first: the consumer skips TOKEN_INSUFFICIENT while NOT_VIP is pending.
        if (pendingVip) mainHandler.post(MineActionRunnable(this, 1))
        if (pendingToken) mainHandler.post(MineActionRunnable(this, 0))
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit

    companion object {
        /** The module instance the App created; null before start. */
        @JvmStatic
        var instance: MineApplication? = null
            private set

        /** A host can show a prompt while it is neither finishing nor destroyed. */
        @JvmStatic
        fun isActivityReady(activity: Activity): Boolean = !activity.isFinishing && !activity.isDestroyed
    }
}
