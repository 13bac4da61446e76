/*
 * Stand-in for the voice gateway, a server that can't be had: the WebSocket at each voice session's
 * wsUrl (VoiceEndpoints.kt hands it out), on a loopback port of its own, where OkHttp's
 * MockWebServer does the upgrade. It admits a session's holder by the session's token or the
 * holder's login (else it closes with 4000; an unknown or ended session with 4001), greets with
 * "connected" ("reconnected" after the first time), answers "ping" with "pong", takes the
 * microphone's PCM frames (not while the user has muted), and hangs up at "hangup" or when the
 * session is ended. A trial ends after its 30 seconds (close 4004); a member's call is billed by
 * the minute against the day's VOICE_CALL benefit: once none is left it warns ("balance_warning",
 * the minute that is left), then hangs up (close 4003). The AI behind an idol is not rebuilt: what
 * she says is what a test hands to idolSays, sent as her text with a generated tone as her audio
 * (16 kHz mono 16-bit PCM).
 */
package server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.net.InetAddress
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class VoiceGateway(private val sessions: VoiceSessions, private val membership: Membership, private val logins: Sessions) {
    private class Call(val session: VoiceSessions.Session) {
        var socket: WebSocket? = null
        var muted = false
        var warned = false
        var heardBytes = 0L
        var clock: ScheduledFuture<*>? = null
    }

    private var server: MockWebServer? = null
    private var timers: ScheduledExecutorService? = null
    private val calls = HashMap<String, Call>()

    /** "host:port" of the gateway, started at the first call. */
    @Synchronized
    fun address(): String {
        val running = server ?: MockWebServer().also {
            it.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse = upgrade(request)
            }
            it.start(InetAddress.getLoopbackAddress(), 0)
            server = it
            timers = Executors.newSingleThreadScheduledExecutor { task -> Thread(task, "voice-gateway").apply { isDaemon = true } }
        }
        val host = InetAddress.getLoopbackAddress().hostAddress
        return (if (host.contains(':')) "[$host]" else host) + ":" + running.port
    }

    fun stop() {
        val (running, clocks) = synchronized(this) {
            calls.clear()
            (server to timers).also { server = null; timers = null }
        }
        clocks?.shutdownNow()
        running?.shutdown()
    }

    /** The idol of [userId]'s open call says [text]: her text, then her voice; returns the PCM sent. */
    @Synchronized
    fun idolSays(userId: Long, text: String): ByteArray {
        val socket = calls.values.lastOrNull { it.session.userId == userId && it.socket != null }?.socket
            ?: error("user $userId has no open call")
        val pcm = tonePcm((text.length * 80L).coerceAtLeast(400), SAMPLE_RATE)
        socket.send(event("text_delta") { addProperty("content", text) })
        for (at in pcm.indices step FRAME_BYTES) socket.send(pcm.toByteString(at, minOf(FRAME_BYTES, pcm.size - at)))
        socket.send(event("text_complete") { addProperty("content", text) })
        return pcm
    }

    /** The bytes of microphone audio that [sessionId]'s call sent while not muted. */
    @Synchronized
    fun heardBytes(sessionId: String): Long = calls[sessionId]?.heardBytes ?: 0L

    /** Hangs up [sessionId]'s open call with [reason] (the session was ended). */
    @Synchronized
    fun hangUp(sessionId: String, reason: String) {
        calls[sessionId]?.let { hangUp(it, reason, 1000) }
    }

    private fun upgrade(request: RecordedRequest): MockResponse {
        val session = sessions.session(request.path.orEmpty().substringAfter("/voice/ws/"))
        val refusal = when {
            session == null || session.ended -> 4001 to "session_not_found"
            !admits(session, request.getHeader("Authorization").orEmpty().removePrefix("Bearer ")) -> 4000 to "unauthorized"
            else -> null
        }
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                if (refusal != null) webSocket.close(refusal.first, refusal.second) else opened(session!!, webSocket)
            }

            override fun onMessage(webSocket: WebSocket, text: String) = control(webSocket, text)

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) = heard(webSocket, bytes.size)

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, reason)
                closed(webSocket)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = closed(webSocket)
        })
    }

    /** The session's own token, or its owner's login (the app's client puts the user's bearer on every request). */
    private fun admits(session: VoiceSessions.Session, token: String) =
        token == session.token || logins.userOf(token) == session.userId

    @Synchronized
    private fun opened(session: VoiceSessions.Session, socket: WebSocket) {
        val again = calls.containsKey(session.id)
        val call = calls.getOrPut(session.id) { Call(session) }
        call.socket?.close(1000, "replaced")
        call.socket = socket
        socket.send(event(if (again) "reconnected" else "connected") { addProperty("sessionId", session.id) })
        if (again) return
        // The trial's or the bill's clock starts at the first connect and runs on through reconnects.
        call.clock = if (session.trial) {
            timers?.schedule({ closeCall(session.id, 4004, "trial_exhausted") }, TRIAL_SECONDS, TimeUnit.SECONDS)
        } else {
            timers?.scheduleAtFixedRate({ bill(session.id) }, 0, 60, TimeUnit.SECONDS)
        }
    }

    @Synchronized
    private fun control(socket: WebSocket, text: String) {
        val call = calls.values.firstOrNull { it.socket === socket } ?: return
        when (runCatching { JsonParser.parseString(text).asJsonObject.get("type").asString }.getOrNull()) {
            "ping" -> socket.send(event("pong") {})
            "mute" -> call.muted = true
            "unmute" -> call.muted = false
            "hangup" -> hangUp(call, "user_hangup", 1000)
        }
    }

    @Synchronized
    private fun heard(socket: WebSocket, size: Int) {
        calls.values.firstOrNull { it.socket === socket && !it.muted }?.let { it.heardBytes += size }
    }

    @Synchronized
    private fun closed(socket: WebSocket) {
        calls.values.firstOrNull { it.socket === socket }?.socket = null
    }

    /** Takes the coming minute of the day's voice-call benefit; without one, warns once, then hangs up. */
    @Synchronized
    private fun bill(sessionId: String) {
        val call = calls[sessionId] ?: return
        if (membership.useBenefit(call.session.userId, "VOICE_CALL")) return
        if (call.warned) return hangUp(call, "insufficient_balance", 4003)
        call.warned = true
        call.socket?.send(event("balance_warning") {
            addProperty("reason", "insufficient_balance")
            addProperty("remainingSeconds", 60)
        })
    }

    @Synchronized
    private fun closeCall(sessionId: String, code: Int, reason: String) {
        val call = calls[sessionId] ?: return
        call.clock?.cancel(false)
        call.socket?.close(code, reason)
    }

    private fun hangUp(call: Call, reason: String, code: Int) {
        call.socket?.send(event("hangup") { addProperty("reason", reason) })
        closeCall(call.session.id, code, reason)
    }

    private fun event(type: String, fill: JsonObject.() -> Unit): String = JsonObject().apply {
        addProperty("type", type)
        addProperty("ts", System.currentTimeMillis())
        fill()
    }.toString()

    private companion object {
        const val SAMPLE_RATE = 16000
        const val FRAME_BYTES = 3200
        const val TRIAL_SECONDS = 30L
    }
}
