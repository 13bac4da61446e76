/*
 * Stand-in for the app's backend (part of the local server in BackendServer.kt): the voice-call
 * sessions (POST /voice/session/start and /voice/session/{sessionId}/end, as the home and message
 * modules' services declare them). A session is opened for a signed-in user with an idol he
 * follows; a user without a running membership gets a trial session. Each session has its own
 * token and the WebSocket address of its call on the voice gateway (VoiceGateway.kt). State is
 * kept in memory.
 */
package server

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.security.SecureRandom

class VoiceSessions(private val home: HomeStore, private val membership: Membership, logins: Sessions) {
    class Session(val id: String, val userId: Long, val idolId: Long, val deviceId: String, val token: String, val trial: Boolean, var ended: Boolean = false)

    private val random = SecureRandom()
    private val sessions = LinkedHashMap<String, Session>()
    val gateway = VoiceGateway(this, membership, logins)

    /** Opens a session of [userId] with [idolId] from [deviceId]. */
    @Synchronized
    fun start(userId: Long, idolId: Long, deviceId: String): ApiReply {
        if (home.idol(idolId) == null) return ApiReply.fail(Codes.NOT_FOUND, "明星不存在")
        if (!home.isFollowing(userId, idolId)) return ApiReply.fail(Codes.BAD_REQUEST, "请先添加TA为好友")
        if (deviceId.isBlank()) return ApiReply.fail(Codes.BAD_REQUEST, "缺少设备标识")
        val id = "vs_" + hex()
        val session = Session(id, userId, idolId, deviceId, hex() + hex(), !membership.isMember(userId))
        sessions[id] = session
        return ApiReply.ok(JsonObject().apply {
            addProperty("sessionId", id)
            addProperty("wsUrl", "ws://${gateway.address()}/voice/ws/$id")
            addProperty("trialMode", session.trial)
            addProperty("token", session.token)
            addProperty("expireAt", System.currentTimeMillis() + SESSION_MILLIS)
        })
    }

    @Synchronized
    fun end(userId: Long, sessionId: String): ApiReply {
        val session = sessions[sessionId]?.takeIf { it.userId == userId } ?: return ApiReply.fail(Codes.NOT_FOUND, "会话不存在")
        session.ended = true
        gateway.hangUp(sessionId, "session_ended")
        return ApiReply.ok(JsonPrimitive(sessionId))
    }

    @Synchronized
    fun session(id: String): Session? = sessions[id]

    /** The sessions [userId] opened, oldest first. */
    @Synchronized
    fun sessionsOf(userId: Long): List<Session> = sessions.values.filter { it.userId == userId }

    private fun hex() = java.lang.Long.toHexString(random.nextLong())

    private companion object {
        const val SESSION_MILLIS = 30 * 60 * 1000L
    }
}

object VoiceEndpoints {
    fun register(router: Router, voice: VoiceSessions) {
        // Body {"idolId", "deviceId"}.
        router.post("/voice/session/start", needsSession = true) { call ->
            voice.start(call.userId!!, call.bodyString("idolId")?.toLongOrNull() ?: 0L, call.bodyString("deviceId").orEmpty())
        }
        router.post("/voice/session/{sessionId}/end", needsSession = true) { call ->
            voice.end(call.userId!!, call.path.trim('/').split('/').getOrNull(2).orEmpty())
        }
    }
}
