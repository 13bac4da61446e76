/*
 * Stand-in for the app's backend, which can't be reached from here: a small HTTP server on a free
 * loopback port (JDK's com.sun.net.httpserver) that answers the app's Retrofit services in their
 * envelope {"code", "message", "data", "timestamp", "success"} (com.app.yuni.network.bean
 * .BaseResponse). State is kept in memory and answers are computed from the requests. Bearer
 * tokens come from Sessions; an unknown or expired one on a route that needs a session answers
 * code 4002. Tests and the start command call start(), point the app at baseUrl (the system
 * property yuni.api.baseUrl, see AppServiceEnvironment) and call stop() at the end.
 *
 * Endpoints so far: the welcome screens' (WelcomeEndpoints.kt), SMS login (AccountEndpoints.kt) and
 * the IM server with its token endpoint (ImEndpoints.kt), membership and token orders
 * (MembershipEndpoints.kt), the account module's profile, feedback and OSS uploads
 * (ProfileEndpoints.kt; the object store answers under /<bucket>/), the home module's idols,
 * followed idols, intimacy and app reviews (HomeEndpoints.kt), voice-call sessions
 * (VoiceEndpoints.kt), the chat screens' (MessageEndpoints.kt; the idols a user chats with are
 * those the user follows) and the mirror module's templates and works (MirrorEndpoints.kt).
 * A module's endpoints join with one register(...) line in the init block below.
 */
package server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import io.rong.imlib.RongCoreClient
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class BackendServer {
    val sessions = Sessions()
    val inviteCodes = InviteCodes()
    val accounts = Accounts(sessions)
    val im = ImServer()
    val membership = Membership()
    val profiles = Profiles(accounts, sessions, membership)
    val oss = OssStore()
    val home = HomeStore()
    val messageIdols = MessageIdols(home)
    val voice = VoiceSessions(home, membership, sessions)
    val mirror = MirrorStudio(home, membership, oss, im)
    val speech = Speech()

    private val router = Router()
    private val gson: Gson = GsonBuilder().serializeNulls().create()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    init {
        WelcomeEndpoints.register(router, inviteCodes)
        AccountEndpoints.register(router, accounts, inviteCodes)
        ImEndpoints.register(router, im)
        MembershipEndpoints.register(router, membership)
        ProfileEndpoints.register(router, profiles, oss)
        HomeEndpoints.register(router, home)
        MessageEndpoints.register(router, messageIdols, im)
        VoiceEndpoints.register(router, voice)
        MirrorEndpoints.register(router, mirror)
        SpeechEndpoints.register(router, speech)
    }

    /** The port while running, else -1. */
    val port: Int
        @Synchronized get() = server?.address?.port ?: -1

    /** "http://127.0.0.1:<port>/" while running (the loopback address as the JDK names it). */
    val baseUrl: String
        get() {
            val running = port
            check(running > 0) { "The backend stand-in is not running" }
            val host = InetAddress.getLoopbackAddress().hostAddress
            val shown = if (host.contains(':')) "[$host]" else host
            return "http://$shown:$running/"
        }

    /** Starts on a free loopback port and returns it; a second call returns the same port. */
    @Synchronized
    fun start(): Int {
        server?.let { return it.address.port }
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val pool = Executors.newFixedThreadPool(4) { task ->
            Thread(task, "backend-stand-in").apply { isDaemon = true }
        }
        http.executor = pool
        http.createContext("/") { exchange -> handle(exchange) }
        http.createContext("/${OssStore.BUCKET}/") { exchange -> oss.handle(exchange) }
        http.createContext(Speech.TTS_PATH) { exchange -> speech.handle(exchange) }
        http.start()
        server = http
        executor = pool
        RongCoreClient.setPeer(im)
        return http.address.port
    }

    /** Stops the server; its state stays for a later start(). */
    @Synchronized
    fun stop() {
        server?.stop(0)
        RongCoreClient.setPeer(null)
        mirror.stop()
        voice.gateway.stop()
        executor?.shutdownNow()
        server = null
        executor = null
    }

    /** A new invite code that the redeem endpoint accepts once. */
    fun createInviteCode(): String = inviteCodes.create()

    /** Whether [code] was redeemed. */
    fun isInviteCodeUsed(code: String): Boolean = inviteCodes.isUsed(code)

    /** A bearer token for [userId], as a login would hand out. */
    fun issueToken(userId: Long): String = sessions.issueToken(userId)

    /** Ends [token]; later requests that need a session answer 4002. */
    fun expireToken(token: String) = sessions.expire(token)

    /** The text messages (SMS codes) sent to [phone], oldest first: what the phone's owner reads. */
    fun textsTo(phone: String): List<String> = accounts.textsTo(phone)

    /** Puts [bytes] into the object store as [userId]'s earlier upload named [name]; returns its URL. */
    fun storeUpload(userId: Long, name: String, bytes: ByteArray): String = oss.store(baseUrl, userId, name, bytes)

    /** [idolId] publishes a flash of [urls] titled [title] to her follower [userId] (over IM); false if he doesn't follow her. */
    fun publishFlash(userId: Long, idolId: Long, title: String, urls: List<String>, seconds: Int = 5): Boolean =
        home.publishFlash(im, userId, idolId, title, urls, seconds)

    /** The bytes of an uploaded object, by the URL the upload answered; null when nothing is there. */
    fun uploadedObject(url: String): ByteArray? = oss.objectAt(url)
    /** User [userId] follows the idol named [idolName] (from the idol catalogue); returns the chat's IM id. */
    fun addChatIdol(userId: Long, idolName: String): String = messageIdols.befriend(userId, idolName).imId

    /** The idol with IM id [idolImId] sends the text [text] to user [userId] (as its AI would); returns the uid. */
    fun idolSays(idolImId: String, userId: Long, text: String): String = im.sendAsIdol(idolImId, userId, text)

    /** As idolSays, and the text carries its spoken audio, [durationMs] long at [hz] samples a second (a tone: no voice is rebuilt). */
    fun idolSaysAloud(idolImId: String, userId: Long, text: String, durationMs: Long = 3000, hz: Int = 24000): String =
        im.sendAsIdol(idolImId, userId, "RC:TxtMsg", speech.spokenText(baseUrl, text, durationMs, hz))

    /** The idol with IM id [idolImId] sends user [userId] an easter egg that plays [animationUrl] (as its AI would). */
    fun idolSendsEasterEgg(idolImId: String, userId: Long, eggId: String, animationUrl: String): String =
        im.sendAsIdol(idolImId, userId, "HH:EASTEREGG", com.google.gson.JsonObject().apply {
            add("content", com.google.gson.JsonObject().apply {
                addProperty("scene", "EASTEREGG")
                addProperty("eggId", eggId)
                addProperty("animationUrl", animationUrl)
                addProperty("eggReward", 0)
            })
        }.toString())

    /** At the next specific moment of the chat with [idolImId], the idol says [text] (as its AI would). */
    fun idolWillSpeakUp(idolImId: String, text: String) = messageIdols.setMomentLine(idolImId, text)

    private fun handle(exchange: HttpExchange) {
        val (status, reply) = try {
            dispatch(exchange)
        } catch (e: Exception) {
            200 to ApiReply.fail(Codes.SERVER_ERROR, "服务异常：${e.message ?: e.javaClass.simpleName}")
        }
        write(exchange, status, reply)
    }

    /** The HTTP status and the envelope for one request. */
    private fun dispatch(exchange: HttpExchange): Pair<Int, ApiReply> {
        val path = exchange.requestURI.rawPath
        val method = exchange.requestMethod.uppercase()
        val byMethod = router.find(path)
        if (byMethod.isEmpty()) return 404 to ApiReply.fail(Codes.NOT_FOUND, "接口不存在：$method $path")
        val route = byMethod[method] ?: return 405 to ApiReply.fail(Codes.METHOD_NOT_ALLOWED, "不支持的请求方式：$method")

        val token = bearerToken(exchange.requestHeaders.getFirst("Authorization"))
        val userId = sessions.userOf(token)
        if (route.needsSession && userId == null) {
            return 200 to ApiReply.fail(Codes.TOKEN_EXPIRED, "登录已失效，请重新登录")
        }
        val body = try {
            readBody(exchange)
        } catch (e: JsonSyntaxException) {
            return 200 to ApiReply.fail(Codes.BAD_REQUEST, "请求体不是合法的 JSON")
        }
        val headers = exchange.requestHeaders.entries.associate { (name, values) ->
            name.lowercase() to values.joinToString(",")
        }
        val call = ApiCall(method, path, parseQuery(exchange.requestURI.rawQuery), headers, body, userId, token)
        return 200 to route.handler(call)
    }

    private fun bearerToken(header: String?): String? {
        val value = header?.trim() ?: return null
        if (!value.startsWith("Bearer ", ignoreCase = true)) return null
        return value.substring("Bearer ".length).trim().ifEmpty { null }
    }

    private fun readBody(exchange: HttpExchange): JsonElement {
        val text = exchange.requestBody.use { String(it.readBytes(), StandardCharsets.UTF_8) }
        if (text.isBlank()) return JsonNull.INSTANCE
        return JsonParser.parseString(text)
    }

    private fun parseQuery(raw: String?): Map<String, String> {
        if (raw.isNullOrEmpty()) return emptyMap()
        val result = LinkedHashMap<String, String>()
        for (pair in raw.split('&')) {
            if (pair.isEmpty()) continue
            val eq = pair.indexOf('=')
            val name = if (eq < 0) pair else pair.substring(0, eq)
            val value = if (eq < 0) "" else pair.substring(eq + 1)
            result[decode(name)] = decode(value)
        }
        return result
    }

    private fun decode(text: String) = URLDecoder.decode(text, StandardCharsets.UTF_8)

    private fun write(exchange: HttpExchange, status: Int, reply: ApiReply) {
        val envelope = JsonObject().apply {
            addProperty("code", reply.code)
            addProperty("message", reply.message)
            add("data", reply.data)
            addProperty("timestamp", System.currentTimeMillis())
            addProperty("success", reply.code == Codes.SUCCESS)
        }
        val bytes = gson.toJson(envelope).toByteArray(StandardCharsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
