/*
 * Stand-in for the app's backend (part of the local server in BackendServer.kt): the IM server
 * behind the IM SDK stand-in (io.rong.imlib.RongCoreClient, through its ImPeer seam) and the
 * endpoint that hands out IM tokens (com.app.yuni.libim.api.ImApiService). An IM token names one
 * signed-in user, whose IM user id is the user id as text. Sent messages are accepted as
 * delivered; the AI behind an idol, which would answer them, is not rebuilt.
 */
package server

import com.google.gson.JsonPrimitive
import io.rong.imlib.ImPeer
import io.rong.imlib.model.Message
import java.security.SecureRandom

class ImServer : ImPeer {
    private val random = SecureRandom()
    private val userByToken = HashMap<String, Long>()

    @Synchronized
    fun issueToken(userId: Long): String {
        val token = "im-" + java.lang.Long.toHexString(random.nextLong()) + java.lang.Long.toHexString(random.nextLong())
        userByToken[token] = userId
        return token
    }

    @Synchronized
    override fun resolveUserId(token: String): String? = userByToken[token]?.toString()

    override fun deliver(message: Message) = Unit
}

object ImEndpoints {
    fun register(router: Router, im: ImServer) {
        router.get("/im/user/token", needsSession = true) { call -> ApiReply.ok(JsonPrimitive(im.issueToken(call.userId!!))) }
    }
}
