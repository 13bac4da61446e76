/*
 * Stand-in for the app's backend (part of the local server in BackendServer.kt): SMS login
 * (com.app.yuni.mine.api.LoginApiService). The server makes each six-digit code itself and "sends"
 * it as a text message to the phone's inbox (BackendServer.textsTo); a code is good for five
 * minutes and for one login. Users are made on their first login, keyed by phone number.
 * One-tap login (authType ALIYUN_PNS) is a sign-in service that isn't rebuilt: it is refused.
 */
package server

import com.google.gson.JsonObject
import java.security.SecureRandom

class Accounts(private val sessions: Sessions) {
    private class Otp(val code: String, val expiresAt: Long)

    private class User(val id: Long, val phone: String) {
        val username: String get() = "用户" + phone.takeLast(4)
    }

    private val random = SecureRandom()
    private val otps = HashMap<String, Otp>()
    private val inbox = HashMap<String, MutableList<String>>()
    private val users = LinkedHashMap<String, User>()
    private var nextUserId = 10001L

    /** The text messages sent to [phone], oldest first. */
    @Synchronized
    fun textsTo(phone: String): List<String> = inbox[phone].orEmpty().toList()

    /** The phone of user [userId], or null when no login made that user. */
    @Synchronized
    fun phoneOf(userId: Long): String? = users.values.firstOrNull { it.id == userId }?.phone

    /** Forgets user [userId]: the phone's next login makes a new user. */
    @Synchronized
    fun delete(userId: Long) {
        users.values.removeAll { it.id == userId }
    }

    @Synchronized
    fun sendOtp(phone: String, scene: String, now: Long): ApiReply {
        if (!PHONE.matches(phone)) return ApiReply.fail(Codes.BAD_REQUEST, "手机号格式不正确")
        val code = String.format("%06d", random.nextInt(1_000_000))
        otps[phone] = Otp(code, now + OTP_LIFETIME_MS)
        inbox.getOrPut(phone) { mutableListOf() } += "【验证码】$code，5分钟内有效，请勿泄露。"
        val data = JsonObject().apply {
            addProperty("phone", phone)
            addProperty("nextSendTime", now + RESEND_INTERVAL_MS)
            addProperty("scene", scene)
            addProperty("message", "验证码已发送")
            addProperty("requestId", java.lang.Long.toHexString(random.nextLong()))
            addProperty("success", true)
        }
        return ApiReply.ok(data)
    }

    @Synchronized
    fun login(call: ApiCall, now: Long): ApiReply {
        if (call.bodyString("authType") != "SMS") return ApiReply.fail(Codes.LOGIN_REFUSED, "一键登录不可用，请使用验证码登录")
        val phone = call.bodyString("identifier").orEmpty()
        val otp = otps[phone]
        if (otp == null || otp.expiresAt < now) return ApiReply.fail(Codes.OTP_EXPIRED, "验证码已失效，请重新获取")
        if (otp.code != call.bodyString("otpCode")) return ApiReply.fail(Codes.OTP_WRONG, "验证码错误")
        otps.remove(phone)
        val isNew = !users.containsKey(phone)
        val user = users.getOrPut(phone) { User(nextUserId++, phone) }
        val data = JsonObject().apply {
            addProperty("userId", user.id)
            addProperty("username", user.username)
            addProperty("phone", user.phone)
            addProperty("avatarUrl", "")
            addProperty("accessToken", sessions.issueToken(user.id))
            addProperty("isNewUser", isNew)
        }
        return ApiReply.ok(data)
    }

    private companion object {
        val PHONE = Regex("1\\d{10}")
        const val OTP_LIFETIME_MS = 5 * 60_000L
        const val RESEND_INTERVAL_MS = 60_000L
    }
}

object AccountEndpoints {
    fun register(router: Router, accounts: Accounts, invites: InviteCodes) {
        // Body {"phone", "scene"}.
        router.post("/customer/auth/otp") { call ->
            accounts.sendOtp(call.bodyString("phone").orEmpty(), call.bodyString("scene").orEmpty(), System.currentTimeMillis())
        }
        // Body {"identifier", "otpCode", "deviceId", "deviceModel", "authType", "channel", "otpScene", "oneClickToken"}.
        router.post("/customer/auth/login") { call -> accounts.login(call, System.currentTimeMillis()) }
        // Query deviceId: the codes this device redeemed before signing in now count for the user.
        router.post("/commerce/api/v1/membership/invite-codes/activate-pending", needsSession = true) { call ->
            invites.activatePending(call.query["deviceId"].orEmpty(), call.userId!!)
            ApiReply.ok()
        }
    }
}
