/*
 * Stand-in for the app's backend (part of the local server in BackendServer.kt): the bearer
 * tokens it has handed out, kept in memory. An unknown or expired token answers code 4002.
 */
package server

import java.security.SecureRandom

class Sessions {
    private val random = SecureRandom()
    private val userByToken = HashMap<String, Long>()

    /** A new token for [userId]; the user's earlier tokens stay valid until expired. */
    @Synchronized
    fun issueToken(userId: Long): String {
        val bytes = ByteArray(24)
        random.nextBytes(bytes)
        val token = bytes.joinToString("") { "%02x".format(it) }
        userByToken[token] = userId
        return token
    }

    /** The user of [token], or null when the token is unknown or expired. */
    @Synchronized
    fun userOf(token: String?): Long? = if (token == null) null else userByToken[token]

    /** Ends [token]: later requests with it answer 4002. */
    @Synchronized
    fun expire(token: String) {
        userByToken.remove(token)
    }

    /** Ends every token of [userId]. */
    @Synchronized
    fun expireUser(userId: Long) {
        userByToken.values.removeAll { it == userId }
    }
}
