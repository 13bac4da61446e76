/*
 * Carries an intimacy level-up event as an IM message by converting one IntimacyLevelUpPayload
 * between three forms. The byte-array constructor reads the JSON bytes that encode builds, and
 * writeToParcel writes an Android Parcel that CREATOR reads back through the Parcel constructor.
 * obtain wraps an existing payload directly. Every path leaves the payload field set, and it falls
 * back to a default payload when the parcel read yields null. The base-class helpers handle both
 * directions, so the JSON keys and the parcel order here must stay in step with their
 * counterparts.
 */
package com.app.yuni.message.rong

import android.os.Parcel
import android.os.Parcelable
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag

/**
 * 亲密度升级消息格式
 * JSON示例：
 * {
 *   "scene": "INTIMACYUP",
 *   "intimacyChange": 0,         // 亲密度变动值
 *   "newLevel": 0,               // 新等级
 *   "levelName": "c",            // 等级称呼
 *   "unlocked": true,            // 是否解锁特权 （true-解锁，false-未解锁）
 *   "unlockPrivilege": "",       // 解锁的特权名称
 *   "router": "",                // 跳转弹框
 *   "animationUrl": ""           // 动画地址
 * }
 */
@MessageTag(value = "HH:INTIMACYUP", flag = 1)
class IntimacyLevelUpMessage : BaseYuniJsonMessageContent {
    /**
     * Starts as a default payload with scene INTIMACYUP, so the field is never null if the decode
     * block does not run.
     */
    var payload: IntimacyLevelUpPayload = IntimacyLevelUpPayload()

    constructor() : super()

    constructor(data: ByteArray?) : this() {
        // Keys mirror those in encode; missing keys take the opt getters' fallbacks, which replace
        // the payload defaults, so an absent scene no longer reads INTIMACYUP.
        decodeContentJson(data) { content ->
            payload = IntimacyLevelUpPayload(
                scene = content.optString("scene"),
                intimacyChange = content.optInt("intimacyChange"),
                newLevel = content.optInt("newLevel"),
                levelName = content.optString("levelName"),
                unlocked = content.optBoolean("unlocked"),
                unlockPrivilege = content.optString("unlockPrivilege"),
                router = content.optString("router"),
                animationUrl = content.optString("animationUrl")
            )
        }
    }

    constructor(p: Parcel) : this() {
        // Reads the base info first and then the payload, the same order writeToParcel uses; a
        // null payload from ParcelUtils becomes a default one.
        readFromBaseInfoParcel(p)
        payload = ParcelUtils.readFromParcel(p, IntimacyLevelUpPayload::class.java) ?: IntimacyLevelUpPayload()
    }

    override fun describeContents(): Int = 0

    override fun encode(): ByteArray = encodeContentJson {
        put("scene", payload.scene)
        put("intimacyChange", payload.intimacyChange)
        put("newLevel", payload.newLevel)
        put("levelName", payload.levelName)
        put("unlocked", payload.unlocked)
        put("unlockPrivilege", payload.unlockPrivilege)
        put("router", payload.router)
        put("animationUrl", payload.animationUrl)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeToBaseInfoParcel(dest)
        ParcelUtils.writeToParcel(dest, payload)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntimacyLevelUpMessage> =
            object : Parcelable.Creator<IntimacyLevelUpMessage> {
                override fun createFromParcel(source: Parcel) = IntimacyLevelUpMessage(source)
                override fun newArray(size: Int): Array<IntimacyLevelUpMessage?> = arrayOfNulls(size)
            }

        /**
         * Builds a message straight from a payload, with no JSON round trip.
         */
        @JvmStatic
        fun obtain(payload: IntimacyLevelUpPayload): IntimacyLevelUpMessage =
            IntimacyLevelUpMessage().apply { this.payload = payload }
    }
}
