package app.membership.request

import json.JsonKey

/**
 * Both fields are non-null, so every request carries an invite code and a device id.
 */
data class MembershipInviteCodeRedeemReq(
    @JsonKey("inviteCode") val inviteCode: String,
    @JsonKey("deviceId") val deviceId: String,
)
