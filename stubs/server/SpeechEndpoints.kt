/*
 * Stand-in for the app's backend (part of the local server in BackendServer.kt): the chat's speech.
 * Read aloud: an idol's text message carries its spoken audio in the TextMessage extra
 * {"ttsUrl", "ttsDurationMs", "ttsHz"}, as the chat reads it. The idol's voice is not rebuilt (no
 * speech engine): the audio is a generated tone of the stated length, a 16-bit mono PCM WAV at the
 * stated rate, served under /voice/tts/ at the pace it is spoken. Voice input: POST
 * /voice/asr/temporaryApiKey (MessageApiService) hands a signed-in user a short-lived key for the
 * speech-recognition SDK (itself a stand-in, stubs/com/alibaba/idst/nui). State is in memory.
 */
package server

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import io.rong.message.TextMessage
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import kotlin.math.PI
import kotlin.math.sin

class Speech {
    /** A temporary recognition key: whose it is and when it runs out (epoch seconds). */
    class AsrKey(val userId: Long, val key: String, val expiresAt: Long)

    private val random = SecureRandom()
    private val audio = HashMap<String, ByteArray>()
    private val keys = ArrayList<AsrKey>()

    /** The wire body of a text message [text] whose extra carries its audio ([durationMs] long, [hz] samples a second) on [baseUrl]. */
    fun spokenText(baseUrl: String, text: String, durationMs: Long, hz: Int): String {
        val name = hex() + ".wav"
        synchronized(this) { audio[name] = toneWav(durationMs, hz) }
        val extra = JsonObject().apply {
            addProperty("ttsUrl", baseUrl.trimEnd('/') + TTS_PATH + name)
            addProperty("ttsDurationMs", durationMs)
            addProperty("ttsHz", hz)
        }
        val message = TextMessage.obtain(text).apply { setExtra(extra.toString()) }
        return String(message.encode(), StandardCharsets.UTF_8)
    }

    /** Serves the audio files (GET /voice/tts/<name>). */
    fun handle(exchange: HttpExchange) {
        exchange.use {
            val bytes = synchronized(this) { audio[exchange.requestURI.rawPath.removePrefix(TTS_PATH)] }
            if (exchange.requestMethod.uppercase() != "GET" || bytes == null) {
                exchange.sendResponseHeaders(404, -1)
                return
            }
            exchange.responseHeaders.set("Content-Type", "audio/wav")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            // Streamed as it is spoken: the header, then a tenth of a second of audio each tenth of a second.
            val step = ByteBuffer.wrap(bytes, 28, 4).order(ByteOrder.LITTLE_ENDIAN).int / 10
            exchange.responseBody.write(bytes, 0, 44)
            for (at in 44 until bytes.size step step) {
                exchange.responseBody.write(bytes, at, minOf(step, bytes.size - at))
                exchange.responseBody.flush()
                Thread.sleep(100)
            }
        }
    }

    /** A new temporary recognition key for [userId]. */
    @Synchronized
    fun temporaryKey(userId: Long): ApiReply {
        val key = AsrKey(userId, "st-" + hex() + hex(), System.currentTimeMillis() / 1000 + KEY_SECONDS)
        keys += key
        return ApiReply.ok(JsonObject().apply {
            addProperty("temporaryApiKey", key.key)
            addProperty("expiresAt", key.expiresAt)
            addProperty("expireInSeconds", KEY_SECONDS)
            addProperty("model", ASR_MODEL)
        })
    }

    /** The keys handed to [userId], oldest first. */
    @Synchronized
    fun keysOf(userId: Long): List<AsrKey> = keys.filter { it.userId == userId }

    /** A 440 Hz tone of [durationMs] at [hz] samples a second: 16-bit mono PCM in a WAV file. */
    private fun toneWav(durationMs: Long, hz: Int): ByteArray {
        val pcm = tonePcm(durationMs, hz)
        val buffer = ByteBuffer.allocate(44 + pcm.size).order(ByteOrder.LITTLE_ENDIAN)
        buffer.put("RIFF".toByteArray()).putInt(36 + pcm.size).put("WAVE".toByteArray())
        buffer.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(hz).putInt(hz * 2).putShort(2).putShort(16)
        buffer.put("data".toByteArray()).putInt(pcm.size).put(pcm)
        return buffer.array()
    }

    private fun hex() = java.lang.Long.toHexString(random.nextLong())

    companion object {
        const val TTS_PATH = "/voice/tts/"
        const val KEY_SECONDS = 300L
        const val ASR_MODEL = "paraformer-realtime-v2"
    }
}

/** [durationMs] of a 440 Hz tone at [hz] samples a second, 16-bit mono little-endian PCM: the stand-ins' voice. */
internal fun tonePcm(durationMs: Long, hz: Int): ByteArray {
    val samples = (hz * durationMs / 1000).toInt()
    val buffer = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN)
    for (i in 0 until samples) buffer.putShort((sin(2 * PI * 440 * i / hz) * 8000).toInt().toShort())
    return buffer.array()
}

object SpeechEndpoints {
    fun register(router: Router, speech: Speech) {
        router.post("/voice/asr/temporaryApiKey", needsSession = true) { call -> speech.temporaryKey(call.userId!!) }
    }
}
