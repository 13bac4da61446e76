/*
 * Stand-in for the app's backend (part of the local server in BackendServer.kt): the account
 * module's profile, feedback and account-deletion endpoints (com.app.yuni.mine.api
 * .ProfileApiService, FeedbackApiService), the membership entry promo the personal centre shows
 * (VipApiService.getMembershipEntryPromo), the OSS STS grant and the object store that the OSS SDK
 * uploads into. State is kept in memory: one profile per user id (a user of Accounts starts with
 * the username login gave it; a user id that only has a token starts with a default profile).
 * A user's VIP status and token balance change only through the app's own flows, or in a test
 * through BackendServer.setMembership.
 */
package server

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

class Profiles(private val accounts: Accounts, private val sessions: Sessions) {
    private class Profile(val userId: Long, val username: String, val phone: String?) {
        var nickname: String? = null
        var avatarUrl: String = ""
        var gender: Int = 0
        /** yyyyMMdd as a number, 0 when unset. */
        var birthday: Long = 0L
        var vipStatus: String = STATUS_NORMAL
        var tokenBalance: Long = 0L
    }

    /** One submitted feedback: the contact and the JSON text the app builds. */
    class Feedback(val id: String, val userId: Long, val contact: String, val content: String)

    private val random = SecureRandom()
    private val profiles = HashMap<Long, Profile>()
    private val feedback = mutableListOf<Feedback>()

    private fun profileOf(userId: Long): Profile = profiles.getOrPut(userId) {
        val phone = accounts.phoneOf(userId)
        Profile(userId, if (phone != null) "用户" + phone.takeLast(4) else "用户$userId", phone)
    }

    private fun Profile.toJson() = JsonObject().apply {
        addProperty("userId", userId)
        addProperty("username", username)
        addProperty("phone", phone)
        addProperty("avatarUrl", avatarUrl)
        addProperty("nickname", nickname)
        addProperty("gender", gender)
        addProperty("birthday", birthday)
        addProperty("followerCount", 0)
        addProperty("followingCount", 0)
        addProperty("publicWorkCount", 0)
        addProperty("receiveLikeCount", 0)
        addProperty("vipStatus", vipStatus)
        addProperty("tokenBalance", tokenBalance)
    }

    @Synchronized
    fun profile(userId: Long): ApiReply = ApiReply.ok(profileOf(userId).toJson())

    /** Body {"nickname", "gender", "birthday", "avatarUrl"?}: null or absent fields keep their value. */
    @Synchronized
    fun update(call: ApiCall): ApiReply {
        val profile = profileOf(call.userId!!)
        val nickname = call.bodyString("nickname")
        if (nickname != null && nickname.length > NICKNAME_MAX) return ApiReply.fail(Codes.BAD_REQUEST, "昵称不能超过${NICKNAME_MAX}个字")
        val gender = call.bodyString("gender")?.toDoubleOrNull()?.toInt()
        if (gender != null && gender !in 0..2) return ApiReply.fail(Codes.BAD_REQUEST, "性别不正确")
        // The app sends the shown date, yyyy-MM-dd, or "-" when none was picked.
        val birthdayText = call.bodyString("birthday")
        val birthday = when {
            birthdayText.isNullOrEmpty() || birthdayText == "-" -> null
            else -> try {
                LocalDate.parse(birthdayText, DateTimeFormatter.ISO_LOCAL_DATE)
            } catch (e: DateTimeParseException) {
                return ApiReply.fail(Codes.BAD_REQUEST, "生日格式不正确")
            }
        }
        if (birthday != null && birthday.isAfter(LocalDate.now())) return ApiReply.fail(Codes.BAD_REQUEST, "生日不能晚于今天")
        if (!nickname.isNullOrEmpty()) profile.nickname = nickname
        if (gender != null) profile.gender = gender
        if (birthday != null) profile.birthday = birthday.year * 10000L + birthday.monthValue * 100 + birthday.dayOfMonth
        call.bodyString("avatarUrl")?.let { profile.avatarUrl = it }
        return ApiReply.ok(profile.toJson())
    }

    /** Deletes the account: its profile, its login (the phone signs up anew) and its tokens. */
    @Synchronized
    fun delete(userId: Long): ApiReply {
        profiles.remove(userId)
        accounts.delete(userId)
        sessions.expireUser(userId)
        return ApiReply.ok(JsonPrimitive("账号已注销"))
    }

    /** Body {"contact", "content"}; content is the JSON text the app builds. */
    @Synchronized
    fun submitFeedback(call: ApiCall): ApiReply {
        val content = call.bodyString("content").orEmpty()
        if (content.isEmpty()) return ApiReply.fail(Codes.BAD_REQUEST, "反馈内容不能为空")
        val id = "FB" + java.lang.Long.toHexString(random.nextLong()).uppercase()
        feedback += Feedback(id, call.userId!!, call.bodyString("contact").orEmpty(), content)
        return ApiReply.ok(JsonPrimitive(id))
    }

    @Synchronized
    fun feedbackOf(userId: Long): List<Feedback> = feedback.filter { it.userId == userId }

    /** The offer shown at the membership entry: none for members. */
    @Synchronized
    fun entryPromo(userId: Long?): ApiReply {
        val vip = userId != null && profileOf(userId).vipStatus == STATUS_VIP
        if (vip) return ApiReply.ok(JsonObject())
        return ApiReply.ok(JsonObject().apply {
            addProperty("planCode", PROMO_PLAN)
            addProperty("discountLabel", PROMO_LABEL)
            addProperty("title", PROMO_TITLE)
            addProperty("detail", PROMO_DETAIL)
        })
    }

    @Synchronized
    fun setMembership(userId: Long, vipStatus: String, tokenBalance: Long) {
        val profile = profileOf(userId)
        profile.vipStatus = vipStatus
        profile.tokenBalance = tokenBalance
    }

    companion object {
        const val STATUS_NORMAL = "NORMAL"
        const val STATUS_VIP = "VIP"
        const val NICKNAME_MAX = 20
        const val PROMO_PLAN = "VIP_MONTH"
        const val PROMO_LABEL = "首月8折"
        const val PROMO_TITLE = "开通会员"
        const val PROMO_DETAIL = "解锁全部写真模板"
    }
}

/**
 * The object store behind the STS grant: what the OSS SDK puts (path style, /<bucket>/<key>,
 * signed with a granted key and carrying its security token) is kept and served back on GET.
 */
class OssStore {
    private class Grant(val secret: String, val securityToken: String)

    private val random = SecureRandom()
    private val grants = HashMap<String, Grant>()
    private val objects = HashMap<String, ByteArray>()

    /** A new temporary key for the caller's uploads, into a directory of its own. */
    @Synchronized
    fun grant(call: ApiCall): ApiReply {
        val keyId = "STS." + hex(8)
        val grant = Grant(hex(16), hex(24))
        grants[keyId] = grant
        val host = call.headers["host"] ?: return ApiReply.fail(Codes.BAD_REQUEST, "缺少 Host")
        return ApiReply.ok(JsonObject().apply {
            addProperty("accessKeyId", keyId)
            addProperty("accessKeySecret", grant.secret)
            addProperty("securityToken", grant.securityToken)
            addProperty("expiration", java.time.Instant.now().plusSeconds(EXPIRE_SECONDS).toString())
            addProperty("expireSeconds", EXPIRE_SECONDS)
            addProperty("region", REGION)
            addProperty("bucket", BUCKET)
            addProperty("host", "http://$host/$BUCKET")
            addProperty("dir", "user/${call.userId}")
        })
    }

    /** Stores [bytes] as an upload of [userId] would, and returns the object's URL on [baseUrl]. */
    @Synchronized
    fun store(baseUrl: String, userId: Long, name: String, bytes: ByteArray): String {
        val key = "user/$userId/$name"
        objects[key] = bytes
        return baseUrl.trimEnd('/') + "/$BUCKET/$key"
    }

    /** The bytes stored under [url] (as the upload's object URL names it), or null. */
    @Synchronized
    fun objectAt(url: String): ByteArray? = objects[url.substringAfter("/$BUCKET/", "")]

    fun handle(exchange: HttpExchange) {
        exchange.use {
            val key = java.net.URLDecoder.decode(exchange.requestURI.rawPath.removePrefix("/$BUCKET/"), Charsets.UTF_8)
            when (exchange.requestMethod.uppercase()) {
                "PUT" -> put(exchange, key)
                "GET" -> get(exchange, key)
                else -> reply(exchange, 405, ByteArray(0))
            }
        }
    }

    private fun put(exchange: HttpExchange, key: String) {
        val authorization = exchange.requestHeaders.getFirst("Authorization").orEmpty()
        // "OSS <keyId>:<signature>" (V1) or "OSS4-HMAC-SHA256 Credential=<keyId>/<date>/...,..." (V4).
        val keyId = if (authorization.startsWith("OSS4-")) authorization.substringAfter("Credential=").substringBefore('/')
            else authorization.removePrefix("OSS ").substringBefore(':')
        val token = exchange.requestHeaders.getFirst("x-oss-security-token")
        val known = synchronized(this) { grants[keyId]?.securityToken == token && token != null }
        if (!known || key.isEmpty()) {
            reply(exchange, 403, "<Error><Code>AccessDenied</Code></Error>".toByteArray())
            return
        }
        val bytes = exchange.requestBody.readBytes()
        synchronized(this) { objects[key] = bytes }
        val md5 = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02X".format(it) }
        exchange.responseHeaders.set("ETag", "\"$md5\"")
        reply(exchange, 200, ByteArray(0))
    }

    private fun get(exchange: HttpExchange, key: String) {
        val bytes = synchronized(this) { objects[key] }
        if (bytes == null) reply(exchange, 404, ByteArray(0)) else reply(exchange, 200, bytes)
    }

    private fun reply(exchange: HttpExchange, status: Int, bytes: ByteArray) {
        exchange.responseHeaders.set("x-oss-request-id", hex(12))
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private fun hex(bytes: Int): String {
        val data = ByteArray(bytes)
        random.nextBytes(data)
        return data.joinToString("") { "%02x".format(it) }
    }

    companion object {
        const val BUCKET = "yuni-local"
        const val REGION = "cn-local"
        const val EXPIRE_SECONDS = 3600L
    }
}

object ProfileEndpoints {
    fun register(router: Router, profiles: Profiles, oss: OssStore) {
        // ProfileApiService: every call is a POST; only updateProfile has a body.
        router.post("/customer/api/v1/users/me/profile", needsSession = true) { call -> profiles.profile(call.userId!!) }
        router.post("/customer/api/v1/users/me/updateProfile", needsSession = true) { call -> profiles.update(call) }
        router.post("/customer/api/v1/users/me/deleteAccount", needsSession = true) { call -> profiles.delete(call.userId!!) }
        router.post("/customer/oss/sts", needsSession = true) { call -> oss.grant(call) }
        // FeedbackApiService.
        router.post("/customer/api/v1/feedback/submit", needsSession = true) { call -> profiles.submitFeedback(call) }
        // VipApiService.getMembershipEntryPromo: the offer at the personal centre's membership entry.
        router.get("/commerce/api/v1/membership/entry/promo") { call -> profiles.entryPromo(call.userId) }
    }
}
