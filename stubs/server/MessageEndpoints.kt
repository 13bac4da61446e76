/*
 * Stand-in for the app's backend (part of the local server in BackendServer.kt): the messages
 * module's endpoints (com.app.yuni.message.api.MessageApiService) that the chat screens call: the
 * server's side of the conversation list, the reply suggestions and the specific-moment check
 * (chat images go up through the OSS grant and object store of ProfileEndpoints.kt). State is in
 * memory: the idols a user chats with are those the user follows (HomeStore, HomeEndpoints.kt),
 * each through its idol instance, whose IM id is "idol_inst_<instance id>", and the messages are
 * those the IM server (ImServer) carried. The AI behind an idol is not rebuilt: the reply
 * suggestions are plain ones made from the idol message they answer, and what an idol says at a
 * specific moment is set by a test (BackendServer.idolWillSpeakUp).
 */
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class MessageIdols(private val home: HomeStore) {
    class Friend(val userId: Long, val idolId: Long, val idolName: String, val instanceId: Long, val avatar: String) {
        val imId: String get() = "idol_inst_$instanceId"
    }

    /** What an idol instance will say at its next specific moment, by instance id. */
    private val momentLines = HashMap<Long, String>()
    /** Checks made today (bizDate) per idol instance: "date:instance" -> count. */
    private val momentAttempts = HashMap<String, Int>()

    /** [userId] follows the catalogue idol named [idolName] and now chats with it. */
    fun befriend(userId: Long, idolName: String): Friend {
        home.follow(userId, home.idols.first { it.name == idolName }.id)
        return friendsOf(userId).first { it.idolName == idolName }
    }

    fun friendsOf(userId: Long): List<Friend> =
        home.followed(userId).map { (idol, instanceId) -> Friend(userId, idol.id, idol.name, instanceId, idol.avatarUrl) }

    fun byInstance(instanceId: Long): Friend? {
        val (userId, idol) = home.followerOf(instanceId) ?: return null
        return Friend(userId, idol.id, idol.name, instanceId, idol.avatarUrl)
    }

    /** The idol instance [imId] will say [text] at its next specific moment. */
    @Synchronized
    fun setMomentLine(imId: String, text: String) {
        momentLines[imId.removePrefix("idol_inst_").toLong()] = text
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
    fun register(router: Router, idols: MessageIdols, im: ImServer) {
        router.get("/im/conversations", needsSession = true) { call -> conversations(call.userId!!, idols, im) }
        router.post("/dialogue/generateSuggestions", needsSession = true) { call -> suggestions(call, idols, im) }
        router.post("/im/proactive/specificMoment/check", needsSession = true) { call -> specificMoment(call, idols, im) }
    }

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
