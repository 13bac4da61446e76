/*
 * Stand-in for the app's backend (part of the local server in BackendServer.kt): the messages
 * module's endpoints (com.app.yuni.message.api.MessageApiService) that the chat screens call: the
 * server's side of the conversation list, upload credentials for chat images (with the object
 * store they point at, ObjectStore below) and the reply suggestions. State is in memory: the idols
 * a user chats with (a minimal store of its own; the home module's idols and friends are kept in
 * HomeEndpoints.kt) and the messages the IM server (ImServer) carried. An idol a user befriends
 * gets an idol instance, whose IM id is "idol_inst_<instance id>". The AI behind an idol is not
 * rebuilt: the reply suggestions are plain ones made from the idol message they answer, and what an
 * idol says at a specific moment is set by a test (BackendServer.idolWillSpeakUp).
 */
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class MessageIdols {
    class Friend(val userId: Long, val idolId: Long, val idolName: String, val instanceId: Long) {
        val imId: String get() = "idol_inst_$instanceId"
        /** No picture is stored: the app shows its placeholder. */
        val avatar: String get() = ""
    }

    private val friends = ArrayList<Friend>()
    /** What an idol instance will say at its next specific moment, by instance id. */
    private val momentLines = HashMap<Long, String>()
    /** Checks made today (bizDate) per idol instance: "date:instance" -> count. */
    private val momentAttempts = HashMap<String, Int>()
    private var nextIdolId = 101L
    private var nextInstanceId = 5001L

    /** A new idol named [idolName] whom [userId] now chats with. */
    @Synchronized
    fun befriend(userId: Long, idolName: String): Friend {
        val friend = Friend(userId, nextIdolId++, idolName, nextInstanceId++)
        friends += friend
        return friend
    }

    @Synchronized
    fun friendsOf(userId: Long): List<Friend> = friends.filter { it.userId == userId }

    @Synchronized
    fun byInstance(instanceId: Long): Friend? = friends.firstOrNull { it.instanceId == instanceId }

    /** The idol instance [imId] will say [text] at its next specific moment. */
    @Synchronized
    fun setMomentLine(imId: String, text: String) {
        val friend = friends.first { it.imId == imId }
        momentLines[friend.instanceId] = text
    }

    /** Counts one check of [instanceId] on [bizDate]; returns the count and, once it is due, the line to say (taken). */
    @Synchronized
    fun checkMoment(instanceId: Long, bizDate: String): Pair<Int, String?> {
        val attempt = (momentAttempts["$bizDate:$instanceId"] ?: 0) + 1
        momentAttempts["$bizDate:$instanceId"] = attempt
        val line = if (attempt >= MOMENT_REQUIRED_ATTEMPTS) momentLines.remove(instanceId) else null
        return attempt to line
    }

    companion object {
        /** Checks in a day (one each 20 s while a chat is open) before an idol speaks up. */
        const val MOMENT_REQUIRED_ATTEMPTS = 2
    }
}

object MessageEndpoints {
    fun register(router: Router, idols: MessageIdols, im: ImServer, store: ObjectStore) {
        router.get("/im/conversations", needsSession = true) { call -> conversations(call.userId!!, idols, im) }
        router.post("/customer/oss/sts", needsSession = true) { call -> sts(call.userId!!, store) }
        router.post("/dialogue/generateSuggestions", needsSession = true) { call -> suggestions(call, idols, im) }
        router.post("/im/proactive/specificMoment/check", needsSession = true) { call -> specificMoment(call, idols, im) }
    }

    /**
     * Upload credentials for the object store: fresh keys each time, the user's own folder, and
     * the store's address as endpoint and public host (path style: host = endpoint + bucket).
     */
    private fun sts(userId: Long, store: ObjectStore): ApiReply {
        val random = java.security.SecureRandom()
        fun key() = java.lang.Long.toHexString(random.nextLong()) + java.lang.Long.toHexString(random.nextLong())
        val endpoint = store.baseUrl()
        return ApiReply.ok(JsonObject().apply {
            addProperty("accessKeyId", "STS." + key())
            addProperty("accessKeySecret", key())
            addProperty("securityToken", key())
            addProperty("bucket", BUCKET)
            addProperty("region", "local")
            addProperty("host", "$endpoint/$BUCKET")
            addProperty("dir", "user/$userId/")
            addProperty("endpoint", endpoint)
            addProperty("expireSeconds", 900)
        })
    }

    private const val BUCKET = "yuni-media"

    /**
     * A check while the user sits in a chat: each counts as an attempt of the day; once enough
     * were made and the idol has something to say, the idol says it over IM (triggered).
     */
    private fun specificMoment(call: ApiCall, idols: MessageIdols, im: ImServer): ApiReply {
        val instanceId = (call.body as? JsonObject)?.get("idolInstanceId")?.takeIf { it.isJsonPrimitive }?.asLong
        val friend = instanceId?.let { idols.byInstance(it) }
        if (friend == null || friend.userId != call.userId) return ApiReply.fail(Codes.BAD_REQUEST, "偶像不存在")
        val bizDate = java.time.LocalDate.now().toString()
        val (attempt, line) = idols.checkMoment(friend.instanceId, bizDate)
        if (line != null) im.sendAsIdol(friend.imId, friend.userId, line)
        val reason = when {
            line != null -> "SPECIFIC_MOMENT"
            attempt < MessageIdols.MOMENT_REQUIRED_ATTEMPTS -> "ATTEMPTS_NOT_ENOUGH"
            else -> "NO_MOMENT"
        }
        return ApiReply.ok(JsonObject().apply {
            addProperty("triggered", line != null)
            addProperty("reason", reason)
            addProperty("bizDate", bizDate)
            addProperty("currentAttempt", attempt)
            addProperty("requiredAttempt", MessageIdols.MOMENT_REQUIRED_ATTEMPTS)
            addProperty("message", line ?: "")
        })
    }

    /**
     * Three replies to the idol message msgUid (query), which must be one that idol instance sent
     * to the caller: a short answer, a follow-up question, and one that picks up the message's text.
     */
    private fun suggestions(call: ApiCall, idols: MessageIdols, im: ImServer): ApiReply {
        val friend = call.query["idolInstanceId"]?.toLongOrNull()?.let { idols.byInstance(it) }
        if (friend == null || friend.userId != call.userId || friend.idolId != call.query["idolId"]?.toLongOrNull()) {
            return ApiReply.fail(Codes.BAD_REQUEST, "偶像不存在")
        }
        val message = im.between(call.userId!!, friend.imId).firstOrNull { it.uid == call.query["msgUid"] && it.from == friend.imId }
            ?: return ApiReply.fail(Codes.BAD_REQUEST, "消息不存在")
        val text = message.text.orEmpty().trim().trimEnd('。', '！', '？', '!', '?', '.').take(12)
        val list = JsonArray()
        for ((type, reply) in listOf("ANSWER" to "嗯嗯，我在", "ASK" to "然后呢？", "ECHO" to "“$text”是什么意思呀")) {
            list.add(JsonObject().apply {
                addProperty("type", type)
                addProperty("text", reply)
            })
        }
        return ApiReply.ok(list)
    }

    /** One entry per idol the user chats with: its profile and the latest message between them. */
    private fun conversations(userId: Long, idols: MessageIdols, im: ImServer): ApiReply {
        val list = JsonArray()
        for (friend in idols.friendsOf(userId)) {
            val messages = im.between(userId, friend.imId)
            val last = messages.lastOrNull()
            val unread = messages.takeLastWhile { it.from == friend.imId }.size
            list.add(JsonObject().apply {
                addProperty("userId", userId)
                addProperty("idolId", friend.idolId)
                addProperty("idolName", friend.idolName)
                addProperty("idolAvatar", friend.avatar)
                addProperty("isPinned", false)
                addProperty("unreadCount", unread)
                addProperty("lastMsgContent", last?.text ?: "")
                addProperty("lastMsgTime", last?.sentTime ?: 0L)
                addProperty("intimacyLevel", 1)
                addProperty("sparkVisible", false)
                addProperty("sparkDisplayText", "")
                addProperty("sparkState", "")
                addProperty("targetRongUserId", friend.imId)
            })
        }
        return ApiReply.ok(list)
    }
}

/**
 * The object store that the STS answer points the app's OSS SDK at (the cloud store can't be
 * reached from here): a second loopback server, started on first use, that keeps each PUT body in
 * memory under its path and serves it back on GET. Its threads are daemons.
 */
class ObjectStore {
    private val objects = java.util.concurrent.ConcurrentHashMap<String, ByteArray>()
    private var server: com.sun.net.httpserver.HttpServer? = null

    /** "http://<loopback>:<port>", starting the store if needed. */
    @Synchronized
    fun baseUrl(): String {
        val running = server ?: com.sun.net.httpserver.HttpServer.create(
            java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0,
        ).also { http ->
            http.executor = java.util.concurrent.Executors.newCachedThreadPool { task -> Thread(task, "object-store").apply { isDaemon = true } }
            http.createContext("/") { exchange -> exchange.use { serve(it) } }
            val starter = Thread({ http.start() }, "object-store-start").apply { isDaemon = true }
            starter.start()
            starter.join()
            server = http
        }
        val host = java.net.InetAddress.getLoopbackAddress().hostAddress.let { if (it.contains(':')) "[$it]" else it }
        return "http://$host:${running.address.port}"
    }

    /** The bytes stored under [url] (an address this store handed out), or null. */
    fun bytesAt(url: String): ByteArray? = objects[java.net.URI(url).rawPath]

    private fun serve(exchange: com.sun.net.httpserver.HttpExchange) {
        val path = exchange.requestURI.rawPath
        when (exchange.requestMethod.uppercase()) {
            "PUT" -> {
                val body = exchange.requestBody.readBytes()
                objects[path] = body
                val etag = java.security.MessageDigest.getInstance("MD5").digest(body).joinToString("") { "%02X".format(it) }
                exchange.responseHeaders.set("ETag", "\"$etag\"")
                exchange.responseHeaders.set("x-oss-request-id", java.lang.Long.toHexString(System.nanoTime()))
                exchange.sendResponseHeaders(200, -1)
            }
            "GET" -> {
                val body = objects[path]
                if (body == null) exchange.sendResponseHeaders(404, -1) else {
                    exchange.sendResponseHeaders(200, body.size.toLong())
                    exchange.responseBody.write(body)
                }
            }
            else -> exchange.sendResponseHeaders(405, -1)
        }
    }
}
