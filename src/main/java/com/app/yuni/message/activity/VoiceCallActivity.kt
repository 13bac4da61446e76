/*
 * Runs one voice call with an idol, from the waiting state (callState 0) to talking (callState 1)
 * and then to teardown. initData resets per-call state and starts a session through the view
 * model's repository. observeViewModel collects the WebSocket manager's state, messages and JSON
 * events, and those events drive the call: onCallConnected starts audio, heartbeat, foreground
 * service and network callback, while later events update transcripts and countdowns or end the
 * call. Each ending path checks and sets hungUp first, so only the first one calls reportCallEnd.
 * releaseCallResources, guarded by sessionEnded, closes the socket, audio session, jobs and
 * animations. Recharge and VIP screens wait for onResume while VipGate.state is not positive.
 */
package com.app.yuni.message.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.SystemClock
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import tasks.PostFinishTask as UiRunnable
import app.message.binding.VoiceCallActivityBinding
import app.idol.chat.VoiceSessionStartParams
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.libutil.ViewAnimExt
import com.app.yuni.media.AudioConfig
import com.app.yuni.media.AudioRouteManager
import com.app.yuni.media.AudioRouteSnapshot
import com.app.yuni.media.AudioSessionHolder
import com.app.yuni.message.R
import com.app.yuni.message.server.VoiceCallForegroundService
import com.app.yuni.message.vm.VoiceCallViewModel
import com.app.yuni.network.websocket.Connected
import com.app.yuni.network.websocket.Connecting
import com.app.yuni.network.websocket.Disconnected
import com.app.yuni.network.websocket.ErrorState
import com.app.yuni.network.websocket.Reconnecting
import com.app.yuni.network.websocket.WebSocketManager
import com.bumptech.glide.Glide
import com.core.base.ktx.AppLogger
import app.device.DeviceIdProvider
import app.message.effects.VoiceCallAmplitudeTask
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okio.ByteString.Companion.encodeUtf8
import org.json.JSONObject
import app.activity.ResultDispatcher
import app.session.SessionManager
import util.CommonUtils2
import vip.VipGate
import okhttp3.WebSocket as WebSocketSender
import java.util.Locale

class VoiceCallActivity : HiltInjectedActivityCompat<VoiceCallActivityBinding, VoiceCallViewModel>() {
    /**
     * Asset paths that playEffect opens from the app's assets folder.
     */
    enum class VoiceCallEffect(val path: String) {
        DIALING("message_sound/message_dialing_ringtone.MP3"),
        HANG_UP("message_sound/message_hang_up_ringtone.MP3")
    }

    /**
     * Says which countdown feeds tvRemainingTime and what happens when it reaches zero. TRIAL is
     * set on the first connect when trialAllowed is true, and its expiry goes to
     * handleBalanceExhausted. BALANCE_WARNING is set by a balance_warning event, and its expiry
     * goes to hangUpOnce. Only TRIAL adds a text prefix in refreshRemainingTime.
     */
    enum class RemainingTimeSource {
        NONE,
        TRIAL,
        BALANCE_WARNING
    }

    /**
     * 0 means waiting and 1 means talking. initView maps any other value to 0, and only
     * onCallConnected sets 1.
     */
    @JvmField
    var callState: Int = 0
    /**
     * Passed to the view model as the conversation key for the local call-end and risk-intercept
     * messages.
     */
    @JvmField
    var targetId: String = ""
    /**
     * initData finishes the activity at once when this is zero or negative.
     */
    @JvmField
    var idolId: Long = 0L
    @JvmField
    var idolName: String = ""
    @JvmField
    var idolAvatar: String = ""
    /**
     * Seconds left in the running countdown. It goes down by one per tick and never below 0. A
     * trial start resets it to 30, and a balance_warning event sets it to the event's value.
     */
    @JvmField
    var remainingSeconds: Int = 30
    /**
     * Replaced only by a non-blank id from a connected or reconnected event. While it is blank,
     * hang-up paths skip endVoiceSession.
     */
    var sessionId: String = ""
    private var callKey: String = ""
    /**
     * Checked on connect. When it is true and no countdown is active yet, a 30-second trial
     * starts.
     */
    var trialAllowed: Boolean = false
    /**
     * True while a trial or balance countdown runs. It gates the countdown loop and the visibility
     * of tvRemainingTime. It stays true after a reconnect, so the trial is not restarted.
     */
    private var trialActive: Boolean = false
    private var remainingTimeSource: RemainingTimeSource = RemainingTimeSource.NONE
    @JvmField var connected: Boolean = false
    @JvmField var micMuted: Boolean = false
    /**
     * Last route snapshot shown on the speaker button. When it is null, refreshSpeakerAction
     * builds one from preferredRoute.
     */
    @JvmField var currentRoute: AudioRouteSnapshot? = null
    private var userTranscript: String = ""
    private var aiTranscript: String = ""
    /**
     * Set by whichever ending path runs first; later paths return early. It also ends the
     * heartbeat loop and stops the reconnect timeout from ending the call.
     */
    @JvmField var hungUp: Boolean = false
    /**
     * Cancelled by every connect or reconnect and by releaseCallResources, so a timeout started
     * before a successful reconnect never ends the call.
     */
    @JvmField var reconnectJob: Job? = null
    private var heartbeatJob: Job? = null
    private var countdownJob: Job? = null
    private var sessionEnded: Boolean = false
    private var networkCallback: VoiceCallNetworkCallback? = null
    /**
     * The hang-up or dialing effect currently loaded. While it is non-null, a back press releases
     * it instead of showing the in-call toast.
     */
    @JvmField var effectPlayer: MediaPlayer? = null
    /**
     * playEffect hands the incremented value to the new player's listeners. finish, onDestroy and
     * handleBackPress increment it whenever they drop the current player.
     */
    @JvmField var playerGeneration: Long = 0
    /**
     * SystemClock.elapsedRealtime at the first connect. A value of 0 means the call never
     * connected, and getElapsedSeconds then reports 0.
     */
    private var talkStartElapsed: Long = 0L
    /**
     * Makes the foreground service start at most once in onCallConnected and stop at most once in
     * stopForegroundCallService.
     */
    private var foregroundServiceStarted: Boolean = false
    var transcriptDebugEnabled: Boolean = false
    /**
     * True once the audio session has started. onDestroy also reads it to decide whether a hangup
     * message is still owed to the server.
     */
    private var sessionStarted: Boolean = false
    /**
     * Set when a recharge dialog could not be shown because VipGate.state was not positive.
     * onResume retries it.
     */
    private var rechargePending: Boolean = false
    /**
     * Set when handleBalanceExhausted could not route to the VIP center yet. onResume routes there
     * and finishes.
     */
    private var vipRedirectPending: Boolean = false

    /**
     * Its state, messages and events flows drive the call. releaseCallResources edits its fields
     * directly under its lock.
     */
    @Inject
    lateinit var mWebSocket: WebSocketManager

    /**
     * Owns audio capture and playback routing. The activity starts it once per call, changes its
     * route and mic, and ends it in releaseCallResources.
     */
    @Inject
    lateinit var audioSession: AudioSessionHolder

    /**
     * Loaded from the device store in initView. Any stored value other than the EARPIECE name,
     * including a missing store, gives SPEAKER.
     */
    @JvmField var preferredRoute: AudioRouteManager.AudioRoute = AudioRouteManager.AudioRoute.SPEAKER
    /**
     * Wall-clock time taken in initData. It is sent as the call start with both kinds of local
     * message.
     */
    private var callStartMillis: Long = 0L
    /**
     * Set as the audio session's UI callback in initView and cleared in releaseCallResources and
     * onDestroy.
     */
    private val audioRouteListener = VoiceCallHolder(this)
    /**
     * Makes the risk-intercept close run at most once per activity, whether it comes from a hangup
     * event or close code 4005. initData does not reset it.
     */
    private var riskInterceptHandled: Boolean = false

    /**
     * Fixes field values before first use: a callState other than 1 becomes 0, a blank name gets a
     * default title, and a negative remainingSeconds becomes 0. It then wires the controls, avatar
     * and glow view and draws the initial UI.
     */
    override fun VoiceCallActivityBinding.initView() {
        callState = if (callState == 1) 1 else 0
        idolName = idolName.ifBlank { "语音通话" }
        remainingSeconds = remainingSeconds.coerceAtLeast(0)
        onBackPressedDispatcher.addCallback(this@VoiceCallActivity, VoiceCallBackPressedCallback(this@VoiceCallActivity))
        binding.ivEndCall.setOnClickListener(VoiceCallClickListener(this@VoiceCallActivity, 0))
        binding.ivMicAction.setOnClickListener(VoiceCallClickListener(this@VoiceCallActivity, 1))
        binding.ivSpeakerAction.setOnClickListener(VoiceCallClickListener(this@VoiceCallActivity, 2))
        binding.ivIdolAvatar.setOnLongClickListener(SubtitleDebugToggleListener(this@VoiceCallActivity))

        val resId = R.drawable.message_ic_test_avatar
        // Both branches build the same Glide request with a thumbnail. The only difference is the
        // source: the avatar URL, or the bundled test drawable when the URL is blank.
        if (idolAvatar.isNotBlank()) {
            val requestManager = Glide.with(this@VoiceCallActivity)
            val options = CommonUtils2.getBitmapTransformOptions(binding.ivIdolAvatar)
            requestManager
                .load(idolAvatar)
                .apply(options)
                .thumbnail(CommonUtils2.buildGlideRequest(requestManager, binding.ivIdolAvatar.context, options))
                .into(binding.ivIdolAvatar)
        } else {
            val requestManager = Glide.with(this@VoiceCallActivity)
            val options = CommonUtils2.getBitmapTransformOptions(binding.ivIdolAvatar)
            requestManager
                .load(resId)
                .apply(options)
                .thumbnail(CommonUtils2.buildGlideRequest(requestManager, binding.ivIdolAvatar.context, options))
                .into(binding.ivIdolAvatar)
        }
        binding.tvIdolName.text = idolName
        binding.tvTalkingStatus.text = "正在聆听..."
        val savedRoute = SessionManager.getDeviceStore()?.decodeString("voice_call_preferred_route", AudioRouteManager.AudioRoute.SPEAKER.name)
        preferredRoute = if (savedRoute == AudioRouteManager.AudioRoute.EARPIECE.name) {
            AudioRouteManager.AudioRoute.EARPIECE
        } else {
            AudioRouteManager.AudioRoute.SPEAKER
        }

        val glow = binding.vCallAmplitudeGlow
        // The glow's layout listeners are detached before its four reference views are reassigned,
        // then attached again. releaseCallResources repeats the detach at teardown.
        glow.detachLayoutListeners()
        glow.primaryView = binding.ivIdolAvatar
        glow.secondaryView = binding.ivEndCall
        glow.tertiaryView = binding.llEndCallContainer
        glow.quaternaryView = binding.llTalkingActions
        glow.attachLayoutListeners()
        glow.post(VoiceCallAmplitudeTask(glow, 3))
        // refreshMicAction also copies micMuted into the glow, so the two stay in step after every
        // mic toggle.
        glow.micMuted = micMuted
        refreshMicAction()
        refreshCallUi()
        audioSession.setUiCallback(audioRouteListener)
    }

    /**
     * Resets all per-call flags, transcripts and jobs, then asks the repository to start a session
     * for idolId and the device id. The UI stays in the waiting state until a connected gateway
     * event reaches onCallConnected, the only place that sets callState to 1.
     */
    override fun initData() {
        if (idolId <= 0L) {
            finish()
            return
        }
        hungUp = false
        sessionEnded = false
        connected = false
        trialActive = false
        remainingTimeSource = RemainingTimeSource.NONE
        trialAllowed = false
        micMuted = false
        userTranscript = ""
        aiTranscript = ""
        rechargePending = false
        vipRedirectPending = false
        heartbeatJob?.cancel()
        heartbeatJob = null
        countdownJob?.cancel()
        countdownJob = null
        callState = 0
        refreshCallUi()
        binding.tvTalkingStatus.text = "正在聆听..."
        refreshTranscripts()
        // Taken before the session request, so local messages carry the time of dialing, not the
        // time of connecting.
        callStartMillis = System.currentTimeMillis()
        talkStartElapsed = 0L
        binding.tvWaitingStatus.text = "等待对方接听..."
        observeLiveData(
            viewModel.voiceCallRepo.startVoiceSession(
                VoiceSessionStartParams(idolId, DeviceIdProvider.getDeviceId()),
                VoiceCallDispatchCallback(this, 2)
            ).asLiveData(),
            VoiceCallDispatchCallback(this, 0)
        )
    }

    /**
     * Handles both connected and reconnected events. Each one-time step is guarded by a flag, a
     * job check or a null check: audio session, heartbeat, foreground service and network
     * callback. A reconnect therefore only refreshes state, cancels the reconnect timeout and
     * reapplies a local mute.
     */
    private fun onCallConnected(event: VoiceGatewayEvent, reconnected: Boolean) {
        if (event.sessionId.isNotBlank()) {
            sessionId = event.sessionId
        }
        connected = true
        // talkStartElapsed is kept across reconnects, so the duration counts from the first
        // connect. initData resets it to 0.
        if (talkStartElapsed <= 0L) {
            talkStartElapsed = SystemClock.elapsedRealtime()
        }
        callState = 1
        refreshCallUi()
        // Starts a trial only if no countdown is active. A balance countdown already running also
        // blocks it, because it sets trialActive.
        if (trialAllowed && !trialActive) {
            remainingTimeSource = RemainingTimeSource.TRIAL
            trialActive = true
            remainingSeconds = 30
            refreshCallUi()
            // The old countdown is cancelled before the new one is stored, so only one loop ever
            // decrements remainingSeconds.
            countdownJob?.cancel()
            countdownJob = null
            countdownJob = startRemainingTimeCountdown()
        }
        binding.tvTalkingStatus.text = "正在聆听..."

        if (!sessionStarted) {
            sessionStarted = true
            val config = AudioConfig()
            audioSession.startSession(config, VoiceCallDispatchCallback(this, 1))
            audioSession.setPreferredRoute(preferredRoute)
            audioSession.setMicrophoneEnabled(true)
            val routeManager = audioSession.getAudioRouteManager()
            // Without a route manager, the snapshot falls back to preferredRoute, with the label
            // matching that route.
            val routeInfo = routeManager?.buildRouteInfo(routeManager.currentRoute) ?: AudioRouteSnapshot(preferredRoute, if (preferredRoute == AudioRouteManager.AudioRoute.EARPIECE) "扬声器已关" else "扬声器已开", "")
            currentRoute = routeInfo
            refreshSpeakerAction()
        }
        // Sends a ping every 10 seconds while the call is connected and the socket reports
        // connected. The first ping goes out 10 s after connecting. The loop ends once hungUp is
        // set or the job is cancelled.
        if (heartbeatJob?.isActive != true) {
            heartbeatJob = lifecycleScope.launch {
                while (isActive && !hungUp) {
                    delay(10_000L)
                    if (connected && mWebSocket.isConnected()) sendControlMessage("ping")
                }
            }
        }
        if (!foregroundServiceStarted) {
            foregroundServiceStarted = true
            val intent = Intent(this, VoiceCallForegroundService::class.java).putExtra("extra_idol_name", idolName)
            // A failure to start the service is only logged, and the call carries on.
            runCatching { startForegroundService(intent) }.exceptionOrNull()?.let { error ->
                Log.e(TAG_FG, "启动前台服务失败", error)
            }
        }
        // A successful connect or reconnect cancels any pending 5-second reconnect timeout.
        reconnectJob?.cancel()
        reconnectJob = null
        // Registered once per call for networks with internet capability. releaseCallResources
        // unregisters it and sets it back to null.
        if (networkCallback == null) {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            if (connectivityManager != null) {
                networkCallback = VoiceCallNetworkCallback(this)
                val request = NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build()
                runCatching { connectivityManager.registerNetworkCallback(request, networkCallback!!) }
            }
        }
        // Sends the local mute state again on a new or resumed connection.
        if (micMuted) sendControlMessage("mute")
        AppLogger.logInfo(this, "VoiceCallActivity 服务端" + (if (reconnected) "重连成功" else "连接成功") + " sessionId=" + sessionId)
    }

    /**
     * Clears rechargePending so onResume will not reopen the dialog. It then dismisses any shown
     * recharge dialog found by its fragment tag, ignoring errors.
     */
    private fun dismissRechargeDialog() {
        rechargePending = false
        val existing = supportFragmentManager.findFragmentByTag("EnergyRechargeDialogFragment")
        if (existing is androidx.fragment.app.DialogFragment) {
            runCatching { existing.dismiss() }
        }
    }

    // Click listeners are set in initView.
    override fun initListener() {}

    /**
     * Starts three collectors that stay active while the activity is at least CREATED. Socket
     * state changes act only on Disconnected. Raw messages go to ActivityFlowCollector. JSON
     * gateway events are parsed and dispatched on their lowercased type.
     */
    override fun observeViewModel() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                mWebSocket.state.collectLatest { state ->
                    when (state) {
                        is Connected, is Reconnecting, is Connecting -> Unit
                        is ErrorState -> AppLogger.logInfo(this@VoiceCallActivity, "VoiceCallActivity WebSocket error=" + state.throwable.message)
                        is Disconnected -> handleDisconnected(state.code, state.reason, state.wasManual)
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                mWebSocket.messages.collect(ActivityFlowCollector(this@VoiceCallActivity, 1))
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                mWebSocket.events.collectLatest { raw ->
                    when (val event = parseGatewayEvent(raw.toString())) {
                        null -> AppLogger.logInfo(this@VoiceCallActivity, "VoiceCallActivity 无法解析网关事件：$raw")
                        else -> when (event.type.lowercase(Locale.getDefault())) {
                            "connected", "reconnected" -> onCallConnected(event, event.type.equals("reconnected", ignoreCase = true))
                            "user_transcript_delta" -> showTranscript(event.content, userSide = true, complete = false)
                            "user_transcript_complete" -> showTranscript(event.content, userSide = true, complete = true)
                            "text_delta" -> showTranscript(event.content, userSide = false, complete = false)
                            "text_complete" -> showTranscript(event.content, userSide = false, complete = true)
                            "pong" -> AppLogger.logInfo(this@VoiceCallActivity, "VoiceCallActivity 收到心跳响应 ts=" + event.timestamp)
                            "hangup" -> if (event.reason == "content_audit_rejected") {
                                // content_audit_rejected takes the risk-intercept path. Any other
                                // reason ends the call, with a balance-specific toast only for
                                // insufficient_balance.
                                AppLogger.logInfo(this@VoiceCallActivity, "VoiceCallActivity 收到风控 hangup 事件 reason=" + event.reason)
                                handleRiskInterceptClose()
                            } else {
                                val message = if (event.reason == "insufficient_balance") "余额不足，通话已结束" else "通话已结束"
                                AppLogger.logInfo(this@VoiceCallActivity, "VoiceCallActivity 收到 hangup 事件 reason=" + event.reason)
                                endCall(message)
                            }
                            "evicted" -> {
                                // NEW_SESSION_OPENED means another device took the call over. Any
                                // other reason shows a generic termination toast.
                                val message = if (event.reason == "NEW_SESSION_OPENED") "当前通话已在其它设备接管" else "当前通话已被终止"
                                AppLogger.logInfo(this@VoiceCallActivity, "VoiceCallActivity 收到 evicted 事件 reason=" + event.reason)
                                endCall(message)
                            }
                            "timeout" -> AppLogger.logInfo(this@VoiceCallActivity, "VoiceCallActivity 收到 timeout 事件 reason=" + event.reason)
                            "balance_warning" -> if (event.remainingSeconds > 0) {
                                // Only a positive remainingSeconds (the parser gives -1 when the
                                // field is absent) starts the balance countdown, replacing any
                                // trial countdown. For example, 60 shows 01:00 with no prefix and
                                // calls hangUpOnce when it reaches 0.
                                remainingTimeSource = RemainingTimeSource.BALANCE_WARNING
                                trialActive = true
                                remainingSeconds = event.remainingSeconds
                                refreshCallUi()
                                countdownJob?.cancel()
                                countdownJob = null
                                countdownJob = startRemainingTimeCountdown()
                                AppLogger.showToast(this@VoiceCallActivity, "余额不足，请及时充值")
                                showEnergyRechargeDialog()
                                AppLogger.logInfo(this@VoiceCallActivity, "VoiceCallActivity 收到 balance_warning reason=" + event.reason + ", remainingSeconds=" + event.remainingSeconds)
                            }
                            else -> AppLogger.logInfo(this@VoiceCallActivity, "VoiceCallActivity 忽略未知网关事件 type=" + event.type)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null for text that is not JSON or has a blank type. Missing text fields become empty
     * strings. remainingSeconds is -1 when absent or not numeric; for example,
     * "remainingSeconds":"x" gives -1 through the optInt fallback.
     */
    private fun parseGatewayEvent(raw: String): VoiceGatewayEvent? {
        val json = runCatching { JSONObject(raw) }.getOrNull() ?: return null
        val type = json.optString("type") ?: ""
        if (type.isBlank()) return null
        // "ts" 优先，缺失或无效时退回 "timestamp"
        val timestamp = json.optLong("ts").takeIf { it > 0L } ?: json.optLong("timestamp")
        return VoiceGatewayEvent(
            type,
            json.optString("sessionId") ?: "",
            timestamp,
            json.optString("content") ?: "",
            json.optString("reason") ?: "",
            if (json.has("remainingSeconds")) json.optInt("remainingSeconds", -1) else -1
        )
    }

    /**
     * Close code 4005 always goes to the risk-intercept path, which has its own once-only guard.
     * Other codes are ignored once hungUp is set. 4003 and 4004 handle balance exhaustion, 4000
     * and 4001 end with an error toast, and 1000 either updates the waiting text before connect or
     * ends silently after. Other codes are only logged. If it is collected, the Disconnected(1000)
     * published by releaseCallResources arrives with hungUp already true and is only logged.
     */
    private fun handleDisconnected(code: Int?, reason: String?, manual: Boolean) {
        if (code == 4005) {
            handleRiskInterceptClose()
        } else {
            if (hungUp) return
            when (code) {
                4003 -> {
                    dismissRechargeDialog()
                    endCall("余额不足，通话已结束")
                }
                4004 -> handleBalanceExhausted()
                4000, 4001 -> endCall("通话连接异常，已结束")
                1000 -> if (!connected) {
                    binding.tvWaitingStatus.text = "正在拨打中"
                } else {
                    endCall(null)
                }
            }
        }
        AppLogger.logInfo(this, "VoiceCallActivity WebSocket disconnected code=$code, reason=$reason, manual=$manual")
    }

    /**
     * Always inserts the risk-intercept local message on its first run, even when the call already
     * ended. Only when not yet hung up does it also report the call end and finish, after a 300 ms
     * delay. The elapsed time is read before the delay, so the reported duration leaves out those
     * 300 ms.
     */
    private fun handleRiskInterceptClose() {
        if (riskInterceptHandled) return
        riskInterceptHandled = true
        runOnUiThread(UiRunnable(1))
        viewModel.insertRiskInterceptInfoLocalMessage(targetId, callStartMillis)
        if (hungUp) {
            return
        }
        hungUp = true
        val elapsed = getElapsedSeconds()
        lifecycleScope.launch {
            delay(300L)
            if (isDestroyed) {
                return@launch
            }
            reportCallEnd(elapsed)
            if (!isFinishing) {
                finish()
            }
        }
    }

    /**
     * Reached from close code 4004 and from trial expiry. When VipGate.state is not positive, the
     * activity stays open with vipRedirectPending set, and onResume later routes and finishes.
     */
    private fun handleBalanceExhausted() {
        if (hungUp) {
            return
        }
        hungUp = true
        dismissRechargeDialog()
        reportCallEnd(getElapsedSeconds())
        if (VipGate.state > 0) {
            ToastUtil.routeTo("/module_mine/VipCenterActivity")
            finish()
        } else {
            vipRedirectPending = true
        }
    }

    /**
     * The caller keeps the returned job, which a connect or releaseCallResources cancels. If
     * neither happens within 5 s and the call is not already hung up, the call ends with a timeout
     * toast.
     */
    fun startReconnectTimeout(): Job = lifecycleScope.launch {
        delay(5000L)
        if (!hungUp) {
            AppLogger.logInfo(this, "VoiceCallActivity 重连超时 5000ms，主动挂断")
            endCall("网络连接超时，通话已结束")
        }
    }

    /**
     * While talking with no effect loaded, back is refused with a toast. If an effect is loaded,
     * it is released first. When already hung up the activity only finishes. Otherwise it hangs up
     * like hangUpOnce, but without playing the hang-up effect.
     */
    fun handleBackPress() {
        if (connected && !hungUp && effectPlayer == null) {
            ToastUtil.showToast("通话进行中，请点击挂断按钮结束通话")
            return
        }
        effectPlayer?.let { player ->
            playerGeneration += 1
            effectPlayer = null
            releasePlayer(player)
            if (hungUp) {
                if (!isFinishing && !isDestroyed) {
                    finish()
                }
                return
            }
            hungUp = true
            sendControlMessage("hangup")
            reportCallEnd(getElapsedSeconds())
            if (sessionId.isNotBlank()) {
                val repo = viewModel.voiceCallRepo
                observeLiveData(repo.endVoiceSession(sessionId, ResultDispatcher(12)).asLiveData(), ResultDispatcher(14))
            }
            if (!isFinishing && !isDestroyed) {
                finish()
            }
        }
    }

    /**
     * Back is always consumed here, so the system default of finishing never runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Reports the end locally and finishes. It shows the toast only for a non-blank reason. Unlike
     * hangUpOnce, it sends no hangup message and does not call endVoiceSession.
     */
    fun endCall(reason: String?) {
        if (hungUp) {
            return
        }
        hungUp = true
        reportCallEnd(getElapsedSeconds())
        if (!reason.isNullOrBlank()) {
            ToastUtil.showToast(reason)
        }
        finish()
    }

    /**
     * Tears down call resources before inserting the call-end local message with the given
     * duration in seconds.
     */
    private fun reportCallEnd(durationSeconds: Long) {
        releaseCallResources()
        viewModel.insertCallEndLocalMessage(targetId, callStartMillis, durationSeconds)
    }

    /**
     * Derives all call-screen visibility from callState and trialActive. The glow fades in over
     * 450 ms only when it was not already visible, so repeated refreshes do not restart the
     * animation.
     */
    private fun refreshCallUi() {
        val isTalking = callState == 1
        val glow = binding.vCallAmplitudeGlow
        if (isTalking) {
            if (glow.visibility != View.VISIBLE) {
                glow.clearAnimation()
                ViewAnimExt.fadeIn(glow, 450L)
            } else {
                glow.visibility = View.VISIBLE
            }
            if (!glow.callActive) glow.callActive = true
        } else {
            glow.clearAnimation()
            if (glow.callActive) glow.callActive = false
            glow.visibility = View.GONE
        }
        binding.tvWaitingStatus.visibility = if (isTalking) View.GONE else View.VISIBLE
        binding.llTalkingStatus.visibility = if (isTalking) View.VISIBLE else View.GONE
        binding.llTalkingActions.visibility = View.VISIBLE
        binding.llMicActionContainer.visibility = if (isTalking) View.VISIBLE else View.GONE
        binding.llEndCallContainer.visibility = View.VISIBLE
        binding.llSpeakerActionContainer.visibility = if (isTalking) View.VISIBLE else View.GONE
        // For example, a talking call with no countdown hides the remaining-time text, and a
        // waiting call always hides it.
        binding.tvRemainingTime.visibility = if (!isTalking || !trialActive) View.GONE else View.VISIBLE
        val endColor = if (isTalking) Color.parseColor("#80000000") else Color.parseColor("#000000")
        binding.tvEndCallAction.setTextColor(endColor)
        binding.vVoiceCallWaveLoading.setAnimating(isTalking)
        if (isTalking) {
            refreshMicAction()
            refreshSpeakerAction()
            if (trialActive) refreshRemainingTime()
        }
        refreshTranscripts()
    }

    /**
     * Also copies micMuted into the glow view, so the glow's mute state follows every refresh.
     */
    fun refreshMicAction() {
        binding.ivMicAction.setImageResource(if (micMuted) R.drawable.message_ic_voice_mic_forbid else R.drawable.message_ic_voice_mic)
        binding.ivMicAction.imageTintList = null
        binding.ivMicAction.alpha = 1.0f
        binding.tvMicAction.text = if (micMuted) "麦克风已关" else "麦克风已开"
        binding.vCallAmplitudeGlow.micMuted = micMuted
    }

    /**
     * The button is disabled whenever a route manager reports a Bluetooth device or wired headset,
     * and enabled when there is no route manager. A Bluetooth route shows the device name, or a
     * default label when the name is blank.
     */
    fun refreshSpeakerAction() {
        val info = currentRoute ?: AudioRouteSnapshot(preferredRoute, if (preferredRoute == AudioRouteManager.AudioRoute.EARPIECE) "扬声器已关" else "扬声器已开", "")
        val routeMgr = audioSession.getAudioRouteManager()
        val speakerEnabled = routeMgr == null || (!routeMgr.hasBluetoothDevice() && !routeMgr.hasWiredHeadset())
        val (iconResId, label) = when (info.route) {
            AudioRouteManager.AudioRoute.EARPIECE -> R.drawable.message_ic_voice_trumpet_closed to "扬声器已关"
            AudioRouteManager.AudioRoute.SPEAKER -> R.drawable.message_ic_voice_trumpet to "扬声器已开"
            AudioRouteManager.AudioRoute.WIRED_HEADSET -> R.drawable.message_ic_voice_headset to "有线耳机"
            AudioRouteManager.AudioRoute.BLUETOOTH -> R.drawable.message_ic_voice_headset to info.bluetoothDeviceName.ifBlank { "蓝牙耳机" }
        }
        binding.ivSpeakerAction.setImageResource(iconResId)
        binding.ivSpeakerAction.imageTintList = null
        binding.ivSpeakerAction.alpha = 1.0f
        binding.ivSpeakerAction.isEnabled = speakerEnabled
        binding.tvSpeakerAction.text = label
    }

    /**
     * Shows the recharge dialog only when VipGate.state is positive. Otherwise it marks the dialog
     * as pending for onResume.
     */
    private fun showEnergyRechargeDialog() {
        if (VipGate.state > 0) {
            ToastUtil.showRechargeDialog(supportFragmentManager)
        } else {
            rechargePending = true
        }
    }

    /**
     * Each delta or complete event replaces the stored text for its side instead of appending, so
     * the shown caption is always the latest payload. The status line reflects which side spoke
     * last. Blank text is dropped.
     */
    private fun showTranscript(text: String, userSide: Boolean, complete: Boolean) {
        if (text.isBlank()) return
        if (userSide) {
            userTranscript = text
            binding.tvTalkingStatus.text = "正在聆听..."
        } else {
            aiTranscript = text
            binding.tvTalkingStatus.text = "正在回复..."
        }
        refreshTranscripts()
        AppLogger.logInfo(this, "VoiceCallActivity " + (if (userSide) "用户字幕" else "AI字幕") + (if (complete) "完成" else "增量") + "：$text")
    }

    /**
     * The captions are updated even while hidden. The container shows only during talking with the
     * long-press debug toggle on.
     */
    fun refreshTranscripts() {
        val visible = callState == 1 && transcriptDebugEnabled
        binding.llTranscriptDebugContainer.visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvUserTranscript.text = if (userTranscript.isBlank()) "用户字幕：" else "用户字幕：$userTranscript"
        binding.tvAiTranscript.text = if (aiTranscript.isBlank()) "AI字幕：" else "AI字幕：$aiTranscript"
    }

    /**
     * Increments playerGeneration and releases any previous player before loading the asset. The
     * player is stored only after prepareAsync returns. Any setup exception is logged and
     * onCompletion runs at once, so the caller's flow continues even without sound.
     */
    private fun playEffect(effect: VoiceCallEffect, onCompletion: () -> Unit) {
        val generation = ++playerGeneration
        val prev = effectPlayer
        if (prev != null) {
            effectPlayer = null
            releasePlayer(prev)
        }
        runCatching {
            val descriptor = assets.openFd(effect.path)
            MediaPlayer().also { player ->
                player.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
                // The player keeps its own reference after setDataSource returns, so the asset
                // descriptor is closed right away.
                descriptor.close()
                player.setOnPreparedListener(PlayerPreparedListener(this, generation))
                player.setOnCompletionListener(PlayerCompletionListener(this, generation, onCompletion))
                player.setOnErrorListener(VoiceCallErrorListener(player, effect, this, generation, onCompletion))
                player.prepareAsync()
                effectPlayer = player
            }
        }.exceptionOrNull()?.let { error ->
            AppLogger.logInfo(this, "VoiceCallActivity 铃声初始化失败 effect=" + effect.name + ", error=" + error.message)
            onCompletion()
        }
    }

    /**
     * Drops and releases the effect player and increments the generation before every finish,
     * including finishes from the ending paths.
     */
    override fun finish() {
        playerGeneration += 1
        effectPlayer?.let { player -> effectPlayer = null; releasePlayer(player) }
        super.finish()
    }

    /**
     * A pending VIP redirect takes priority: it routes, finishes, and skips the recharge retry.
     * That retry may set rechargePending again if VipGate.state is still not positive.
     */
    override fun onResume() {
        super.onResume()
        if (vipRedirectPending) {
            vipRedirectPending = false
            ToastUtil.routeTo("/module_mine/VipCenterActivity")
            finish()
            return
        }
        if (rechargePending) {
            rechargePending = false
            showEnergyRechargeDialog()
        }
    }

    /**
     * If no ending path ran but the call may still be live, it sends a hangup message. This path
     * inserts no call-end local message. releaseCallResources returns early when an ending path
     * already ran it.
     */
    override fun onDestroy() {
        stopForegroundCallService()
        if (!hungUp && (connected || sessionStarted || mWebSocket.isConnected())) {
            hungUp = true
            sendControlMessage("hangup")
        }
        audioSession.setUiCallback(null)
        releaseCallResources()
        playerGeneration += 1
        effectPlayer?.let { player ->
            effectPlayer = null
            releasePlayer(player)
        }
        super.onDestroy()
    }

    /**
     * Errors from stopService are logged, and the flag is cleared before the attempt, so it is
     * never retried.
     */
    private fun stopForegroundCallService() {
        if (!foregroundServiceStarted) return
        foregroundServiceStarted = false
        runCatching { stopService(Intent(this, VoiceCallForegroundService::class.java)) }.exceptionOrNull()?.let { error ->
            Log.e(TAG_FG, "停止前台服务失败", error)
        }
    }

    /**
     * Teardown order: service, network callback, timers and dialog, animations, UI callback,
     * socket, and finally the audio session. sessionStarted is cleared last.
     */
    private fun releaseCallResources() {
        // sessionEnded makes this teardown run at most once per call, whether it is reached from
        // reportCallEnd or onDestroy. initData clears it for the next call.
        if (sessionEnded) return
        sessionEnded = true
        stopForegroundCallService()
        if (networkCallback != null) {
            val callback = networkCallback
            networkCallback = null
            if (callback != null) {
                val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                if (connectivityManager != null) {
                    runCatching { connectivityManager.unregisterNetworkCallback(callback) }
                }
            }
        }
        reconnectJob?.cancel()
        reconnectJob = null
        dismissRechargeDialog()
        heartbeatJob?.cancel()
        heartbeatJob = null
        countdownJob?.cancel()
        countdownJob = null
        val glow = binding.vCallAmplitudeGlow
        glow.resetState()
        glow.detachLayoutListeners()
        glow.animating = false
        glow.clearAnimation()
        glow.stopAnimation(true)
        glow.visibility = View.GONE
        binding.vVoiceCallWaveLoading.clearAnimation()
        binding.vVoiceCallWaveLoading.setAnimating(false)
        audioSession.setUiCallback(null)
        // The manager's fields are changed under its lock: closure marked manual, reconnect job
        // cancelled, url and headers cleared, socket detached, and Disconnected(1000) published.
        // The detached socket is closed afterwards, outside the lock.
        val socket = mWebSocket
        val socketRef: WebSocketSender?
        synchronized(socket.lock) {
            socket.closedManually = true
            socket.reconnectJob?.cancel()
            socket.reconnectJob = null
            socket.url = null
            socket.headers = emptyMap()
            socketRef = socket.socket
            socket.socket = null
            socket.stateFlow.value = Disconnected(1000, "voice_call_end", true)
        }
        // Sends a normal 1000 close and then cancels the socket. Both calls are wrapped, so a
        // failure here does not stop the audio session from ending.
        runCatching {
            socketRef?.close(1000, "voice_call_end")
            socketRef?.cancel()
        }
        audioSession.endSession(true)
        sessionStarted = false
    }

    /**
     * For example, remainingSeconds 75 under TRIAL shows the trial prefix followed by 01:15, while
     * under BALANCE_WARNING it shows 01:15 alone.
     */
    private fun refreshRemainingTime() {
        val prefix = when (remainingTimeSource) {
            RemainingTimeSource.TRIAL -> "剩余体验时间"
            else -> ""
        }
        binding.tvRemainingTime.text = prefix + formatDuration(remainingSeconds)
    }

    /**
     * Decrements once per second until the count reaches 0 or trialActive is cleared. Starting at
     * 3, it updates the text three times, showing 00:02, 00:01 and 00:00, and then dispatches on
     * remainingTimeSource. It skips the expiry action if it was cancelled, stopped early, or the
     * call was already hung up.
     */
    private fun startRemainingTimeCountdown(): Job = lifecycleScope.launch {
        while (isActive && trialActive && remainingSeconds > 0) {
            delay(1000L)
            remainingSeconds = (remainingSeconds - 1).coerceAtLeast(0)
            refreshRemainingTime()
        }
        if (!isActive || !trialActive || remainingSeconds > 0 || hungUp) {
            return@launch
        }
        AppLogger.logInfo(this, "体验时间已结束")
        when (remainingTimeSource) {
            RemainingTimeSource.TRIAL -> handleBalanceExhausted()
            RemainingTimeSource.BALANCE_WARNING -> hangUpOnce(this@VoiceCallActivity)
            RemainingTimeSource.NONE -> {}
        }
    }

    /**
     * Sends {"type": type} as text. It returns false without sending when the manager is not
     * connected or has no socket. The message is logged only when send returns true.
     */
    fun sendControlMessage(type: String): Boolean {
        if (!mWebSocket.isConnected()) return false
        val payload = JSONObject().apply { put("type", type) }
        val sent = mWebSocket.socket?.send(payload.toString()) ?: false
        if (sent) AppLogger.logInfo(this, "VoiceCallActivity 发送语音控制消息：$payload")
        return sent
    }

    /**
     * Measured from the first connect on the monotonic clock. For example, 65,400 ms since connect
     * gives 65, and a call that never connected gives 0.
     */
    private fun getElapsedSeconds(): Long {
        val started = talkStartElapsed
        if (started <= 0L) return 0L
        return ((SystemClock.elapsedRealtime() - started) / 1000L).coerceAtLeast(0L)
    }

    companion object {
        /** The activity's default mode flag (none). */
        const val DEFAULT_MODE = 0

        private const val TAG_FG = "VoiceCallFgService"

        /**
         * Negative input is clamped to 0. For example, 125 gives 02:05, and -5 gives 00:00.
         */
        private fun formatDuration(seconds: Int): String {
            val safeSeconds = seconds.coerceAtLeast(0)
            return String.format(Locale.getDefault(), "%02d:%02d", safeSeconds / 60, safeSeconds % 60)
        }

        /**
         * Detaches all listeners before stopping, so the released player reports nothing further.
         * release sits in its own runCatching, so it still runs if a listener reset or stop
         * throws.
         */
        @JvmStatic
        fun releasePlayer(player: MediaPlayer) {
            runCatching {
                player.setOnPreparedListener(null)
                player.setOnCompletionListener(null)
                player.setOnErrorListener(null)
                if (player.isPlaying) player.stop()
            }
            runCatching { player.release() }
        }

        /**
         * The full hang-up: it sends the hangup message, reports the end, plays the hang-up effect
         * and ends the server session when sessionId is known. While the effect plays,
         * effectPlayer is non-null, so a back press releases it and finishes through
         * handleBackPress.
         */
        @JvmStatic fun hangUpOnce(activity: VoiceCallActivity) {
            if (activity.hungUp) return
            activity.hungUp = true
            activity.sendControlMessage("hangup")
            activity.reportCallEnd(activity.getElapsedSeconds())
            activity.playEffect(VoiceCallEffect.HANG_UP, VoiceCallActionCallback(activity, 0))
            if (activity.sessionId.isNotBlank()) {
                val repo = activity.viewModel.voiceCallRepo
                activity.observeLiveData(repo.endVoiceSession(activity.sessionId, ResultDispatcher(12)).asLiveData(), ResultDispatcher(13))
            }
        }
    }
}
