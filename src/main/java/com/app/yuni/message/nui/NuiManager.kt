package com.app.yuni.message.nui

import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.NativeNui
import com.core.base.ktx.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.Executors

/**
 * Real-time speech recognition through the NUI SDK ([NativeNui]) for the chat's voice input.
 * Engine calls (init, start, stop, cancel, release: the Nui*Action blocks) run one at a time on a
 * single worker thread; the SDK's callbacks go to [eventHandler], which reads the recorder and
 * the text state kept here and reports to [sessionCallback].
 */
object NuiManager {

    /** Guards [audioRecord] and [recording] between the SDK's threads and the workers. */
    @JvmField
    val lock = Any()

    @JvmField
    var audioRecord: AudioRecord? = null

    @JvmField
    @Volatile
    var recording = false

    /** Time of the last amplitude update handed to the UI (elapsedRealtime). */
    @JvmField
    var lastTimestamp = 0L

    /** The screen that gets amplitude, errors and the final text; null when none listens. */
    @JvmField
    var sessionCallback: NuiListener? = null

    /** Text of the finished sentences of the running dialog. */
    @JvmField
    var lastSentence: String? = null

    /** Partial text of the sentence being spoken. */
    @JvmField
    var lastText: String? = null

    @JvmField
    @Volatile
    var initialized = false

    /** A start was asked for; init runs it when it was asked before the engine was ready. */
    @JvmField
    @Volatile
    var dialogStarted = false

    @JvmField
    val nativeNui: NativeNui = NativeNui.GetInstance()

    @JvmField
    val eventHandler = NuiCallbackHandler()

    private const val SAMPLE_RATE = 16000

    private val scope = CoroutineScope(
        SupervisorJob() + Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    )

    /** Initialises the engine with [config]; [onResult] gets the result code on the main thread. */
    fun init(context: Context, config: NuiConfig, onResult: ((Int) -> Unit)?) {
        scope.launch(block = nuiInitAction(context.applicationContext, config, onResult))
    }

    fun startRecognition() {
        scope.launch(block = startNuiAction)
    }

    fun stop() {
        scope.launch(block = stopNuiAction)
    }

    fun cancelRecognition() {
        scope.launch(block = cancelNuiAction)
    }

    fun release() {
        scope.launch(block = releaseNuiAction)
    }

    /** Starts a push-to-talk dialog; the text state of the previous dialog is dropped. */
    fun startDialog() {
        lastSentence = null
        lastText = null
        val ret = nativeNui.startDialog(Constants.VadMode.TYPE_P2T, JSONObject().toString())
        AppLogger.logD(this, "NUI startDialog ret = $ret")
    }

    /** The 16 kHz mono PCM recorder, made on first use; null when it can't be made. */
    @JvmStatic
    fun prepareAudioRecord(): AudioRecord? = synchronized(lock) {
        audioRecord?.let { return it }
        val bufferSize = AudioRecord.getMinBufferSize(
            SAMPLE_RATE,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
        ).coerceAtLeast(SAMPLE_RATE / 10 * 2)
        val record = try {
            AudioRecord(
                MediaRecorder.AudioSource.MIC,
                SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                bufferSize * 4,
            )
        } catch (e: SecurityException) {
            AppLogger.logE(this, "创建 AudioRecord 失败: ${e.message}")
            null
        } catch (e: IllegalArgumentException) {
            AppLogger.logE(this, "创建 AudioRecord 失败: ${e.message}")
            null
        }
        if (record?.state != AudioRecord.STATE_INITIALIZED) {
            record?.release()
            return null
        }
        audioRecord = record
        record
    }

    /** Stops the recorder if it records; it is kept for the next dialog. */
    @JvmStatic
    fun stopRecording() {
        synchronized(lock) {
            if (recording) {
                try {
                    audioRecord?.stop()
                } catch (e: IllegalStateException) {
                    AppLogger.logE(this, "停止录音失败: ${e.message}")
                }
                recording = false
                AppLogger.logD(this, "录音已停止")
            }
        }
    }

    /** The result JSON of [asrResult], or null when there is none. */
    @JvmStatic
    fun extractResult(asrResult: AsrResult?): String? =
        asrResult?.asrResult?.takeIf { it.isNotBlank() }

    /**
     * The recognised text in a result JSON: payload.output.sentence.text, else payload.result;
     * null when the JSON has neither or can't be read.
     */
    fun parseAsrResult(result: String): String? = runCatching {
        val payload = JSONObject(result).optJSONObject("payload") ?: return null
        val sentence = payload.optJSONObject("output")?.optJSONObject("sentence")
        val text = sentence?.optString("text").orEmpty().ifBlank { payload.optString("result") }
        text.takeIf { it.isNotBlank() }
    }.getOrNull()
}
