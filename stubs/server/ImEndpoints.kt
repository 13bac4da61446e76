/*
 * Stand-in for the app's backend (part of the local server in BackendServer.kt): the IM server
 * behind the IM SDK stand-in (io.rong.imlib.RongCoreClient, through its ImPeer seam) and the
 * endpoint that hands out IM tokens (com.app.yuni.libim.api.ImApiService). An IM token names one
 * signed-in user, whose IM user id is the user id as text. The server keeps every private message
 * it carried, both ways, in memory (what the conversation endpoints read). Sent messages are
 * accepted as delivered; the AI behind an idol, which would answer them, is not rebuilt: a test
 * has an idol speak with sendAsIdol.
 */
package server

import com.google.gson.JsonPrimitive
import io.rong.imlib.ImPeer
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Message
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import java.nio.charset.StandardCharsets
import java.security.SecureRandom

class ImServer : ImPeer {
    /** One message the server carried: who to whom, its type name and wire body, when. */
    class Carried(val from: String, val to: String, val objectName: String, val body: String, val sentTime: Long, val uid: String) {
        /** The text of a text message, else null. */
        val text: String? get() = if (objectName == "RC:TxtMsg") TextMessage(body.toByteArray(StandardCharsets.UTF_8)).content else null

        /** The uploaded address of an image message, else null. */
        val imageUri: String? get() = if (objectName == "RC:ImgMsg") ImageMessage(body.toByteArray(StandardCharsets.UTF_8)).remoteUri?.toString() else null
    }

    private val random = SecureRandom()
    private val userByToken = HashMap<String, Long>()
    private val carried = ArrayList<Carried>()

    @Synchronized
    fun issueToken(userId: Long): String {
        val token = "im-" + java.lang.Long.toHexString(random.nextLong()) + java.lang.Long.toHexString(random.nextLong())
        userByToken[token] = userId
        return token
    }

    @Synchronized
    override fun resolveUserId(token: String): String? = userByToken[token]?.toString()

    @Synchronized
    override fun deliver(message: Message) {
        val body = String(message.content.encode(), StandardCharsets.UTF_8)
        carried += Carried(message.senderUserId, message.targetId, message.objectName, body, message.sentTime, message.uId ?: "")
    }

    /** The idol with IM id [idolImId] sends [text] to user [userId]; returns the message's uid. */
    fun sendAsIdol(idolImId: String, userId: Long, text: String): String =
        sendAsIdol(idolImId, userId, "RC:TxtMsg", String(TextMessage.obtain(text).encode(), StandardCharsets.UTF_8))

    /** The idol sends a message of type [objectName] with wire body [body] (JSON); returns its uid. */
    fun sendAsIdol(idolImId: String, userId: Long, objectName: String, body: String): String {
        val now = System.currentTimeMillis()
        val uid = "srv-" + java.lang.Long.toHexString(random.nextLong())
        synchronized(this) { carried += Carried(idolImId, userId.toString(), objectName, body, now, uid) }
        RongCoreClient.receive(userId.toString(), idolImId, objectName, body, now, uid)
        return uid
    }

    /** The messages between user [userId] and [otherImId], oldest first. */
    @Synchronized
    fun between(userId: Long, otherImId: String): List<Carried> = carried.filter {
        (it.from == userId.toString() && it.to == otherImId) || (it.to == userId.toString() && it.from == otherImId)
    }

    /** Whether the message with [uid] is one this server carried. */
    @Synchronized
    fun knows(uid: String): Boolean = carried.any { it.uid == uid }
}

object ImEndpoints {
    fun register(router: Router, im: ImServer) {
        router.get("/im/user/token", needsSession = true) { call -> ApiReply.ok(JsonPrimitive(im.issueToken(call.userId!!))) }
    }
}
