/*
 * Keeps one OkHttp WebSocket to a stored url and headers, publishes its lifecycle as a
 * WebSocketState flow, and forwards text frames to events and binary frames to messages. Each
 * listener callback first checks that the socket passed in is the current one, so callbacks from a
 * replaced socket leave state alone. When the current socket closes or fails, scheduleReconnect
 * launches reconnectAfterDelay in this class's IO scope, and that calls connect again. A
 * successful onOpen resets the backoff, and every write to shared fields is made under lock.
 */
package com.app.yuni.network.websocket

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import java.util.concurrent.TimeUnit

class WebSocketManager(private val client: OkHttpClient) : WebSocketListener() {

    /**
     * Guards socket, url, headers, reconnectJob, closedManually, the backoff counter and state
     * changes; reconnectAfterDelay also takes it to read url, headers and the manual-close flag.
     */
    @JvmField
    internal val lock = Any()

    /**
     * The current socket, which callbacks compare by identity; clearing it turns any late callback
     * from an older socket into a no-op.
     */
    @Volatile
    @JvmField
    internal var socket: WebSocket? = null

    @Volatile
    @JvmField
    internal var reconnectJob: Job? = null

    @Volatile
    @JvmField
    internal var url: String? = null

    @Volatile
    @JvmField
    internal var headers: Map<String, String> = emptyMap()

    @Volatile
    @JvmField
    internal var closedManually: Boolean = false

    /**
     * Only maxRetries is used, as the count of reconnect attempts since the last open;
     * scheduleReconnect derives the next delay from it.
     */
    @JvmField
    internal val backoff = RetryPolicy(0, 0)

    @JvmField
    internal val stateFlow = MutableStateFlow<WebSocketState>(Disconnected(null, "", false))

    val state: StateFlow<WebSocketState> = stateFlow.asStateFlow()

    /**
     * With 64 extra slots, tryEmit fails only when a subscriber lags that far behind; onMessage
     * then blocks the OkHttp reader thread in runBlocking until space frees rather than dropping
     * the frame. With no subscribers the frame is discarded.
     */
    private val mutableEvents = MutableSharedFlow<Any>(extraBufferCapacity = 64)
    val events: SharedFlow<Any> = mutableEvents.asSharedFlow()

    private val mutableMessages = MutableSharedFlow<Any>(extraBufferCapacity = 64)
    val messages: SharedFlow<Any> = mutableMessages.asSharedFlow()

    /**
     * Reconnect jobs run here; SupervisorJob keeps one failed job from cancelling the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // The client pings every 30 seconds.
    private val socketClient = lazy { client.newBuilder().pingInterval(30L, TimeUnit.SECONDS).build() }

    fun connect(url: String, headers: Map<String, String>) {
        if (url.isBlank()) {
            Log.w("WebSocketManager", "connect: url 为空，跳过")
            return
        }

        val request = Request.Builder()
        request.url(url)
        headers.forEach { (k, v) -> request.addHeader(k, v) }

        // A repeat call with the same url and headers while Connected or Connecting returns early,
        // so duplicate calls don't tear down a live or pending socket.
        synchronized(lock) {
            if (isConnected() && url == this.url && headers == this.headers) return
            if (stateFlow.value is Connecting && url == this.url && headers == this.headers) return
            closedManually = false
            // Reached from reconnectAfterDelay, this cancels the running job itself, but connect
            // never suspends, so it still runs to the end.
            reconnectJob?.cancel()
            reconnectJob = null
            this.url = url
            this.headers = headers
            // A call from reconnectAfterDelay arrives while Reconnecting, so the attempt count
            // survives and the next delay keeps doubling; any other call starts again from one
            // second.
            if (stateFlow.value !is Reconnecting) {
                backoff.maxRetries = 0
            }
            // The old socket is cancelled and dropped before the new one is created, so its
            // pending callbacks fail the identity check.
            socket?.let { it.cancel() }
            socket = null
            stateFlow.value = Connecting.INSTANCE
        }

        val error = runCatching {
            synchronized(lock) {
                socket = (socketClient.value as OkHttpClient).newWebSocket(request.build(), this@WebSocketManager)
            }
        }.exceptionOrNull()
        // If newWebSocket throws, the manager shows ErrorState and takes the same backoff path as
        // a failed handshake.
        if (error != null) {
            synchronized(lock) {
                stateFlow.value = ErrorState(error)
            }
            scheduleReconnect()
        }
    }

    fun isConnected(): Boolean = stateFlow.value is Connected

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        var shouldReconnect = false
        synchronized(lock) {
            if (webSocket === socket) {
                socket = null
                stateFlow.value = Disconnected(code, reason, closedManually)
                // Only abnormal closes retry: code 1000 and codes 4000, 4001, 4003, 4004 and 4005
                // stop here, so 1006 schedules a retry while 4001 leaves the state Disconnected.
                if (!closedManually && code != 1000) {
                    shouldReconnect = when (code) {
                        4000, 4001, 4003, 4004, 4005 -> false
                        else -> true
                    }
                }
            }
        }
        // Because socket was nulled above, this branch normally runs only when a retry is due.
        if (shouldReconnect || webSocket === socket) {
            Log.d("WebSocketManager", "onClosed: $code/$reason")
            if (shouldReconnect) {
                scheduleReconnect()
            }
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        var isCurrent = false
        synchronized(lock) {
            if (webSocket === socket) {
                stateFlow.value = Disconnected(code, reason, closedManually)
                isCurrent = true
            }
        }
        if (!isCurrent) return
        Log.d("WebSocketManager", "onClosing: $code/$reason")
        // Echoing the peer's code and reason completes the close handshake; socket stays set until
        // onClosed clears it and decides whether to reconnect.
        webSocket.close(code, reason)
    }

    override fun onFailure(webSocket: WebSocket, error: Throwable, response: Response?) {
        var shouldReconnect = false
        synchronized(lock) {
            if (webSocket === socket) {
                socket = null
                stateFlow.value = ErrorState(error)
                // Unlike onClosed, any failure on the current socket retries unless closedManually
                // is set, whatever the response was.
                if (!closedManually) {
                    shouldReconnect = true
                }
            }
        }
        if (shouldReconnect || webSocket === socket) {
            Log.e("WebSocketManager", "onFailure: " + error.message, error)
            if (shouldReconnect) {
                scheduleReconnect()
            }
        }
    }

    // The gateway's JSON events go to [events] as text, the idol's audio frames to [messages]; a
    // replaced socket's frames are dropped.
    override fun onMessage(webSocket: WebSocket, text: String) {
        if (webSocket === socket && !mutableEvents.tryEmit(text)) runBlocking { mutableEvents.emit(text) }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        if (webSocket === socket && !mutableMessages.tryEmit(bytes)) runBlocking { mutableMessages.emit(bytes) }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        var connectedUrl = ""
        var stale = false
        synchronized(lock) {
            if (webSocket !== socket) {
                stale = true
            } else {
                // Opening cancels any pending retry and resets the count, so the next drop waits
                // one second again.
                reconnectJob?.cancel()
                reconnectJob = null
                backoff.maxRetries = 0
                stateFlow.value = Connected.INSTANCE
                connectedUrl = url ?: ""
            }
        }
        // A socket replaced by a later connect may still open; it is closed with 1000, and since
        // it is not current its onClosed changes nothing.
        if (stale) {
            webSocket.close(1000, "stale_socket")
            return
        }
        Log.d("WebSocketManager", "onOpen: Connected to $connectedUrl")
    }

    fun scheduleReconnect() {
        var delayMs = 0L
        synchronized(lock) {
            // Returns without touching state when the manager was closed manually or no usable url
            // is stored.
            if (closedManually) return
            val currentUrl = url
            if (currentUrl == null || currentUrl.isBlank()) return
            // Cancelling first keeps at most one reconnect job pending.
            reconnectJob?.cancel()
            // 指数退避，上限 30 秒
            val nextDelay = (Math.pow(2.0, backoff.maxRetries.toDouble()) * 1000L).toLong()
            backoff.maxRetries++
            delayMs = minOf(nextDelay, 30000L)
            // The delay is 2^n seconds for n prior attempts: counts 0, 1 and 3 give 1000, 2000 and
            // 8000 ms, and count 5 gives 32000, cut to 30000; the state reports the incremented
            // count.
            stateFlow.value = Reconnecting(backoff.maxRetries)
            reconnectJob = scope.launch {
                reconnectAfterDelay(delayMs, this@WebSocketManager)
            }
        }
    }
}
