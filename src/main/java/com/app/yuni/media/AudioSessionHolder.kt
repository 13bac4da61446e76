/*
 * Runs the audio side of a voice call for one activity. It records 16 kHz mono 16-bit PCM from the
 * voice-communication source, with echo cancellation and noise suppression when the device offers
 * them, and creates a stream player from the factory. startSession saves the audio mode, starts
 * the route controller and then starts recording. Frames read on an IO coroutine update the local
 * peak level, and they reach the session callback only while the microphone is enabled.
 * Speaking-state changes are posted to the attached UI holder's activity on its UI thread, and
 * endSession tears everything down, either when called directly or when the owning activity is
 * destroyed.
 */
package com.app.yuni.media

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.media.AudioDeviceCallback
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaRecorder
import android.media.audiofx.AcousticEchoCanceler
import android.media.audiofx.NoiseSuppressor
import android.os.Build
import android.os.Handler
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.app.yuni.message.activity.AmplitudeUpdateRunnable
import com.app.yuni.message.activity.GuardedRunnable as SpeakingStateRunnable
import com.app.yuni.message.activity.VoiceCallDispatchCallback
import com.app.yuni.message.activity.VoiceCallHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.audio.routing.AudioRouteManager as AudioRouteController
import kotlin.math.abs

/**
 * 音频会话持有者
 *
 * 特点：
 * - 持有完整的音频会话状态（recorder、player、audioManager）
 * - 提供 startRecording/endSession 等核心方法
 * - 自动监听 Activity 生命周期，onDestroy 时释放所有资源
 */
class AudioSessionHolder(
    private val context: Context,
    private val audioFactory: StreamAudioPlayerFactory
) : DefaultLifecycleObserver {

    /**
     * Replaced by a new manager on each startRecording call, and released and nulled by
     * endSession.
     */
    @JvmField var recorderManager: AudioRecorderManager? = null
    /**
     * Set at the end of every startRecording call, whether or not the recorder started.
     */
    @JvmField var player: StreamAudioPlayer? = null
    private var audioRouteManager: AudioRouteController? = null
    /**
     * Captured by startSession and written back by endSession(true); if no session was ever
     * started, restoring writes MODE_NORMAL.
     */
    private var savedAudioMode: Int = android.media.AudioManager.MODE_NORMAL
    @JvmField var config: AudioConfig? = null
    private var sessionCallback: VoiceCallDispatchCallback? = null

    val audioManager: AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    @JvmField var uiCallback: VoiceCallHolder? = null
    private var localSpeaking = false
    /**
     * Peak amplitude of the most recent recorded chunk, from 0 to 32768. It is written from the IO
     * recording coroutine and reset to 0 by endSession.
     */
    var localLevel = 0
        private set
    var remoteLevel = 0
        private set
    /**
     * Writing this field directly skips the UI notification that setRemoteSpeaking sends.
     */
    @JvmField var remoteSpeaking = false
    @JvmField var minLevel = 0
    @JvmField var maxLevel = 0
    private var initialized = true
    /**
     * Starts false, and endSession does not reset it, so a value set in one session carries into
     * the next.
     */
    private var microphoneEnabled = false

    init {
        // The context must be a ComponentActivity; any other context throws ClassCastException
        // here. Registering as an observer makes onDestroy end the session.
        val activity = context as ComponentActivity
        activity.lifecycle.addObserver(this)
        Log.d(TAG, "AudioSessionHolder 已创建, activity=${activity::class.simpleName}")
    }

    companion object {
        private const val TAG = "AudioSessionHolder"
        private const val RECORDER_TAG = "AudioRecorderManager"
        private const val ROUTE_TAG = "AudioRouteManager"

        /** 按 16 位小端 PCM 样本计算峰值振幅 */
        @JvmStatic
        fun calculatePeakAmplitude(holder: AudioSessionHolder, buffer: ByteArray): Int {
            // Samples are read as (low byte, high byte) pairs. An odd trailing byte is skipped,
            // and fewer than two bytes yields 0.
            val length = minOf(buffer.size, buffer.size)
            if (length < 2) {
                return 0
            }

            var maxAmplitude = 0
            var i = 0
            while (i + 1 < length) {
                // The low byte is masked to 0..255 and the signed high byte is shifted up. Bytes
                // 0x34, 0x12 give 0x1234 = 4660, and bytes 0x00, 0x80 give -32768, whose absolute
                // value 32768 is the largest possible result.
                val sample = ((buffer[i + 1].toInt() shl 8) or (buffer[i].toInt() and 0xFF)).toShort().toInt()
                val amplitude = abs(sample)
                maxAmplitude = maxOf(maxAmplitude, amplitude)
                i += 2
            }
            return maxAmplitude
        }
    }

    /**
     * Always builds a fresh AudioRecorderManager and tries to open an AudioRecord, then creates a
     * player from the factory whatever the outcome. It does not set the config field; only
     * startSession does.
     */
    fun startRecording(config: AudioConfig) {
        val recorder = AudioRecorderManager(config)
        recorderManager = recorder
        // 录音数据回调
        val onAudioData: (ByteArray) -> Unit = { data ->
            localLevel = calculatePeakAmplitude(this, data)
            // Recorded frames go to the call only while the microphone is on.
            if (microphoneEnabled) sessionCallback?.invoke(data)
        }
        var success = true
        // This only skips device setup: success stays true, so a player is still created below.
        if (recorder.isRecording) {
            Log.w(RECORDER_TAG, "startRecording: 已在录音中，跳过")
        } else {
            Log.i(RECORDER_TAG, "===== 开始启动录音 =====")
            Log.d(
                RECORDER_TAG,
                "配置: sampleRate=16000, channelConfig=16, audioFormat=2, bufferSize=${recorder.bufferSize}"
            )
            try {
                val record = AudioRecord(
                    MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                    16000,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    recorder.bufferSize
                )
                recorder.audioRecord = record
                // The constructor can return without throwing yet leave the record uninitialized;
                // that case only marks failure.
                if (record.state == AudioRecord.STATE_INITIALIZED) {
                    val sessionId = recorder.audioRecord!!.audioSessionId
                    Log.d(RECORDER_TAG, "AudioRecord 初始化成功, sessionId=$sessionId")
                    Log.d(RECORDER_TAG, "AcousticEchoCanceler.isAvailable() = ${AcousticEchoCanceler.isAvailable()}")
                    // The effects are bound to the record's session id so they act on this
                    // capture. create may return null, which the safe calls tolerate, leaving the
                    // field null.
                    if (AcousticEchoCanceler.isAvailable()) {
                        val canceler = AcousticEchoCanceler.create(sessionId)
                        recorder.echoCanceler = canceler
                        canceler?.setEnabled(true)
                        Log.i(
                            RECORDER_TAG,
                            "AEC 创建成功, enabled=${recorder.echoCanceler?.enabled}" +
                                ", hasControl=${recorder.echoCanceler?.hasControl()}" +
                                ", id=${recorder.echoCanceler?.id}"
                        )
                    } else {
                        Log.w(RECORDER_TAG, "AEC 不可用，回声消除将不生效！")
                    }
                    Log.d(RECORDER_TAG, "NoiseSuppressor.isAvailable() = ${NoiseSuppressor.isAvailable()}")
                    if (NoiseSuppressor.isAvailable()) {
                        val suppressor = NoiseSuppressor.create(sessionId)
                        recorder.noiseSuppressor = suppressor
                        suppressor?.setEnabled(true)
                        Log.i(RECORDER_TAG, "NS 创建成功, enabled=${recorder.noiseSuppressor?.enabled}")
                    } else {
                        Log.w(RECORDER_TAG, "NS 不可用")
                    }
                    recorder.audioRecord?.startRecording()
                    // This is set before the coroutine is launched, because the read loop exits as
                    // soon as it sees false.
                    recorder.isRecording = true
                    Log.i(
                        RECORDER_TAG,
                        "AudioRecord.startRecording() 已调用, recordingState=${recorder.audioRecord?.recordingState}"
                    )
                    var lastLogTime = 0L
                    // Reads until the job is cancelled, isRecording turns false, or audioRecord
                    // becomes null (the elvis break).
                    recorder.recordJob = CoroutineScope(Dispatchers.IO).launch {
                        val buffer = ByteArray(recorder.bufferSize)
                        while (isActive && recorder.isRecording) {
                            val read = recorder.audioRecord?.read(buffer, 0, buffer.size) ?: break
                            // Zero or negative results are skipped without ending the loop.
                            // Positive reads are copied to exactly read bytes, so the callback
                            // never sees stale tail data and the reused buffer can be refilled.
                            if (read > 0) {
                                onAudioData(buffer.copyOf(read))
                            }
                            val now = System.currentTimeMillis()
                            // lastLogTime starts at 0, so the first pass logs and later passes log
                            // at most once per second.
                            if (now - lastLogTime >= 1000) {
                                lastLogTime = now
                                Log.d(RECORDER_TAG, "recording, bytesRead=$read")
                            }
                        }
                    }
                    Log.i(RECORDER_TAG, "===== 录音启动完成 =====")
                } else {
                    Log.e(RECORDER_TAG, "AudioRecord 初始化失败, state=${recorder.audioRecord?.state}")
                    success = false
                }
            } catch (e: Exception) {
                Log.e(RECORDER_TAG, "启动录音异常", e)
                recorder.release()
                success = false
            }
        }
        Log.d(TAG, "Recorder 启动结果: $success")

        if (success) {
            // The started recorder's session id is passed to the factory; it falls back to 0 if
            // audioRecord is null.
            val sessionId = recorderManager!!.audioRecord?.audioSessionId ?: 0
            Log.d(RECORDER_TAG, "getAudioSessionId() = $sessionId")
            player = audioFactory.createPlayer(config, sessionId)
        } else {
            player = audioFactory.createPlayer(config)
        }
    }

    /**
     * Starts the call's audio: keeps the audio mode that endSession(true) puts back, takes over the
     * output route, then starts recording and the player. [callback] receives the recorded frames
     * while the microphone is on.
     */
    fun startSession(config: AudioConfig, callback: VoiceCallDispatchCallback) {
        // The mode is read before the route controller starts, so endSession(true) restores the
        // mode that was in effect before the call.
        savedAudioMode = audioManager.mode
        this.config = config
        sessionCallback = callback
        audioRouteManager = AudioRouteController(context).also { it.start() }
        startRecording(config)
    }

    /** The route to use when no headset is connected; applied at once while a session runs. */
    fun setPreferredRoute(route: AudioRouteManager.AudioRoute) {
        // Without a running session this does nothing, and the route is not kept for a later
        // session.
        audioRouteManager?.let { routeManager ->
            routeManager.preferredRoute = route
            routeManager.updateRoute()
        }
    }

    /**
     * This only gates forwarding to the session callback; localLevel keeps updating while muted.
     */
    fun setMicrophoneEnabled(enabled: Boolean) {
        microphoneEnabled = enabled
    }

    /** The running session's route manager; null before startSession and after endSession. */
    fun getAudioRouteManager(): AudioRouteController? = audioRouteManager

    /**
     * Tears down in a fixed order: route controller, recorder, then player. Each step tolerates an
     * already-null object, so a repeated call only redoes the resets.
     */
    fun endSession(restoreAudioMode: Boolean) {
        val routeManager = audioRouteManager
        if (routeManager != null) {
            routeManager.stop()
        }
        audioRouteManager = null

        recorderManager?.release()
        recorderManager = null

        // 在播放线程上完成释放后再关闭线程池
        val currentPlayer = player
        if (currentPlayer != null) {
            val executor = currentPlayer.executor
            if (!executor.isShutdown) {
                // get() blocks the caller until the task has run on the player's executor. If the
                // task throws, get() throws ExecutionException and the rest of endSession is
                // skipped.
                currentPlayer.generation.incrementAndGet()
                executor.submit(PlayerActionTask(currentPlayer, 1)).get()
                executor.shutdownNow()
            }
        }

        player = null
        config = null
        sessionCallback = null

        localLevel = 0
        remoteLevel = 0
        minLevel = 0
        maxLevel = 0

        // uiCallback is not cleared here, so the attached UI still receives these resets.
        uiCallback?.let { callback ->
            val activity = callback.activity
            activity.runOnUiThread(AmplitudeUpdateRunnable(activity, 0f, 0))
        }
        uiCallback?.let { callback ->
            val activity = callback.activity
            activity.runOnUiThread(AmplitudeUpdateRunnable(activity, 0f, 1))
        }
        // These notify the UI only if the state was true, because of the equality guard in each
        // setter.
        setLocalSpeaking(false)
        setRemoteSpeaking(false)

        initialized = true

        // This also turns the speakerphone off, regardless of its state before the session.
        if (restoreAudioMode) {
            audioManager.mode = savedAudioMode
            audioManager.isSpeakerphoneOn = false
            Log.d(TAG, "AudioManager 已恢复: mode=$savedAudioMode")
        }
    }

    fun logAudioState(tag: String) {
        Log.d(
            TAG,
            "[$tag] AudioManager: mode=${audioManager.mode}, speakerOn=${audioManager.isSpeakerphoneOn}, " +
                "bluetoothScoOn=${audioManager.isBluetoothScoOn}, wiredHeadsetOn=${audioManager.isWiredHeadsetOn}"
        )
        val recorder = recorderManager
        // The session id is logged as null when there is no recorder and as 0 when the recorder
        // has no AudioRecord.
        val sessionId = if (recorder != null) {
            val id = recorder.audioRecord?.audioSessionId ?: 0
            Log.d(RECORDER_TAG, "getAudioSessionId() = $id")
            id
        } else {
            null
        }
        Log.d(
            TAG,
            "[$tag] Recorder: isRecording=${recorderManager?.isRecording}, sessionId=$sessionId"
        )
        Log.d(
            TAG,
            "[$tag] Player: ${if (player != null) "已创建" else "未创建"}"
        )
    }

    fun setUiCallback(callback: VoiceCallHolder?) {
        uiCallback = callback

        // With a running session, the current route is posted to the new UI first.
        audioRouteManager?.let { routeManager ->
            val routeInfo = routeManager.buildRouteInfo(routeManager.currentRoute)
            callback?.let {
                val activity = it.activity
                activity.runOnUiThread(androidx.activity.p_2(17, activity, routeInfo))
            }
        }

        // Replays the current remote (1) and local (0) speaking states so a newly attached UI
        // matches; passing null only detaches, without posting anything.
        callback?.let {
            val activity = it.activity
            activity.runOnUiThread(SpeakingStateRunnable(activity, 1, remoteSpeaking))
        }
        callback?.let {
            val activity = it.activity
            activity.runOnUiThread(SpeakingStateRunnable(activity, 0, localSpeaking))
        }
    }

    fun setLocalSpeaking(speaking: Boolean) {
        // The guard posts UI updates only on a real change, so repeating the same value is silent.
        if (localSpeaking == speaking) {
            return
        }

        localSpeaking = speaking
        uiCallback?.let {
            val activity = it.activity
            activity.runOnUiThread(SpeakingStateRunnable(activity, 0, speaking))
        }
        Log.d(TAG, "本地讲话状态变化: isSpeaking=$speaking")
    }

    fun setRemoteSpeaking(speaking: Boolean) {
        if (remoteSpeaking == speaking) {
            return
        }

        remoteSpeaking = speaking
        uiCallback?.let {
            val activity = it.activity
            activity.runOnUiThread(SpeakingStateRunnable(activity, 1, speaking))
        }
        Log.d(TAG, "远端讲话状态变化: isSpeaking=$speaking")
    }

    /**
     * Lifecycle callbacks run on the main thread, so endSession's wait for the player task blocks
     * it until the release finishes.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        Log.i(TAG, "Activity onDestroy，自动释放音频会话")
        owner.lifecycle.removeObserver(this)
        Log.i(TAG, "===== endSession =====")
        endSession(true)
        Log.i(TAG, "===== endSession 完成 =====")
    }
}
