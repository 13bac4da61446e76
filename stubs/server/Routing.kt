/*
 * Stand-in for the app's backend (part of the local server in BackendServer.kt): the routing
 * table, what a handler sees of a request, and the reply envelope. Endpoints of a module join by
 * registering their routes (see WelcomeEndpoints.kt); nothing here knows any endpoint.
 */
package server

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

/** Business codes of the envelope, as the app reads them. */
object Codes {
    /** Success; the app's response check accepts only this code. */
    const val SUCCESS = 200
    const val BAD_REQUEST = 400
    const val NOT_FOUND = 404
    const val METHOD_NOT_ALLOWED = 405
    const val SERVER_ERROR = 500
    /** Unknown, missing or expired bearer token: the app logs out. */
    const val TOKEN_EXPIRED = 4002
    /** Invite code that the server never issued. */
    const val INVITE_CODE_INVALID = 4101
    /** Invite code that was already redeemed. */
    const val INVITE_CODE_USED = 4102
    /** Login of a kind the stand-in doesn't offer (one-tap). */
    const val LOGIN_REFUSED = 4201
    /** Wrong SMS code. */
    const val OTP_WRONG = 4202
    /** No SMS code sent to the phone, or it ran out. */
    const val OTP_EXPIRED = 4203
}

/** What a handler gets: the parsed request and, when the bearer token is known, its user. */
class ApiCall(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    /** The JSON body; JsonNull when there is none. */
    val body: JsonElement,
    /** The user of a known bearer token, else null (never null on routes that need a session). */
    val userId: Long?,
    val token: String?,
) {
    /** A string field of a JSON object body, trimmed; null when absent, null or not an object. */
    fun bodyString(name: String): String? {
        val obj = body as? JsonObject ?: return null
        val value = obj.get(name) ?: return null
        if (value.isJsonNull || !value.isJsonPrimitive) return null
        return value.asString.trim()
    }
}

/** The envelope of one answer: {"code", "message", "data", "timestamp", "success"}. */
class ApiReply(val code: Int, val message: String, val data: JsonElement = JsonNull.INSTANCE) {
    companion object {
        fun ok(data: JsonElement = JsonNull.INSTANCE, message: String = "success") = ApiReply(Codes.SUCCESS, message, data)
        fun fail(code: Int, message: String) = ApiReply(code, message)
    }
}

/** One endpoint: method and absolute path as the app's `*ApiService` interfaces name them. */
class Route(
    val method: String,
    val path: String,
    /** True when a known bearer token is required; otherwise the token is optional. */
    val needsSession: Boolean,
    val handler: (ApiCall) -> ApiReply,
)

/** The routing table, matched on path and method. */
class Router {
    private val routes = LinkedHashMap<String, MutableMap<String, Route>>()

    fun add(route: Route) {
        routes.getOrPut(route.path) { LinkedHashMap() }[route.method] = route
    }

    fun post(path: String, needsSession: Boolean = false, handler: (ApiCall) -> ApiReply) =
        add(Route("POST", path, needsSession, handler))

    fun get(path: String, needsSession: Boolean = false, handler: (ApiCall) -> ApiReply) =
        add(Route("GET", path, needsSession, handler))

    /** The routes of [path] by method; empty when the path is unknown. A route's last segment may be a {parameter}. */
    fun find(path: String): Map<String, Route> = routes[path]
        ?: routes.entries.firstOrNull { (p, _) -> p.endsWith("}") && p.substringBeforeLast('/') == path.substringBeforeLast('/') && !path.endsWith("/") }?.value
        ?: emptyMap()
}
