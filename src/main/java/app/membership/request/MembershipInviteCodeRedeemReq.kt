/*
 * Gson request body holding an invite code and device id.
 */
package app.membership.request

import com.google.gson.annotations.SerializedName

data class MembershipInviteCodeRedeemReq(
    @SerializedName("inviteCode") val inviteCode: String,
    @SerializedName("deviceId") val deviceId: String,
)
