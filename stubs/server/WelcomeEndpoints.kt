/*
 * Stand-in for the app's backend (part of the local server in BackendServer.kt): the endpoints of
 * the welcome screens (com.app.yuni.welcome.api.WelcomeApiService) and the invite codes behind
 * them, kept in memory. The server issues the codes itself; tests get them from
 * BackendServer.createInviteCode().
 */
package server

import com.google.gson.JsonPrimitive
import java.security.SecureRandom

/** Invite codes: six letters and digits, each redeemable once. */
class InviteCodes {
    private class Invite(val code: String) {
        var redeemedByDevice: String? = null
        var redeemedByUser: Long? = null
        val used: Boolean get() = redeemedByDevice != null
    }

    private val random = SecureRandom()
    private val invites = LinkedHashMap<String, Invite>()

    /** Issues a new, unused code of six upper-case letters and digits. */
    @Synchronized
    fun create(): String {
        var code: String
        do {
            code = String(CharArray(CODE_LENGTH) { ALPHABET[random.nextInt(ALPHABET.length)] })
        } while (invites.containsKey(code))
        invites[code] = Invite(code)
        return code
    }

    @Synchronized
    fun isUsed(code: String): Boolean = invites[normalize(code)]?.used == true

    /** Redeems [code] for [deviceId] (and [userId] when signed in); null on success, else the failure. */
    @Synchronized
    fun redeem(code: String, deviceId: String, userId: Long?): ApiReply? {
        val invite = invites[normalize(code)] ?: return ApiReply.fail(Codes.INVITE_CODE_INVALID, "邀请码无效，请检查后重新输入")
        if (invite.used) return ApiReply.fail(Codes.INVITE_CODE_USED, "邀请码已被使用")
        invite.redeemedByDevice = deviceId
        invite.redeemedByUser = userId
        return null
    }

    /** Binds the codes that [deviceId] redeemed before sign-in to [userId]. */
    @Synchronized
    fun activatePending(deviceId: String, userId: Long) {
        invites.values.filter { it.redeemedByDevice == deviceId && it.redeemedByUser == null }.forEach { it.redeemedByUser = userId }
    }

    private fun normalize(code: String) = code.trim().uppercase()

    private companion object {
        const val CODE_LENGTH = 6
        /** Letters and digits without the look-alikes 0/O and 1/I. */
        const val ALPHABET = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
    }
}

object WelcomeEndpoints {
    fun register(router: Router, invites: InviteCodes) {
        // Body {"inviteCode", "deviceId"}; open without a session (the welcome screens come
        // before login). Success answers data true.
        router.post("/commerce/api/v1/membership/invite-codes/redeem") { call ->
            val code = call.bodyString("inviteCode")
            val deviceId = call.bodyString("deviceId")
            when {
                code.isNullOrEmpty() -> ApiReply.fail(Codes.BAD_REQUEST, "请输入邀请码")
                deviceId.isNullOrEmpty() -> ApiReply.fail(Codes.BAD_REQUEST, "缺少设备标识")
                else -> invites.redeem(code, deviceId, call.userId) ?: ApiReply.ok(JsonPrimitive(true))
            }
        }
    }
}
