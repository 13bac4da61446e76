/*
 * Carries an image-generation result as an IM message around a MakeMediaPayload, the shared
 * payload type, whose scene is set to MAKEIMG here. The byte-array constructor parses the JSON
 * that encode writes. writeToParcel and the Parcel constructor move the base info and the payload
 * in matching order, and obtain wraps an existing payload. Each path leaves payload non-null, with
 * a MAKEIMG default as the fallback.
 */
package com.app.yuni.message.rong

import android.os.Parcel
import android.os.Parcelable
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag

/**
 * 生成图片消息体
 *
 * JSON 示例：
 * {
 *     "scene":"MAKEIMG",      // String 场景值，MAKEIMG-生成图片
 *     "idolId":314159,        // Long 明星用户id
 *     "title":"图片",         // String 自定义消息标题
 *     "message": "agagag",    // String 请求描述文本
 *     "url": "url",           // String 生成的素材访问链接
 *     "success":"true"        // Boolean 是否成功，默认true
 * }
 */
@MessageTag(value = "HH:MAKEIMG", flag = 0)
class MakeImageMessage : BaseYuniJsonMessageContent {

    /**
     * Defaults the scene to MAKEIMG because MakeMediaPayload's own default scene is empty.
     */
    var payload: MakeMediaPayload = MakeMediaPayload(scene = "MAKEIMG")

    constructor() : super()

    constructor(data: ByteArray?) : this() {
        // success defaults to true when its key is absent, matching the payload default; the other
        // missing keys take the opt getters' fallbacks.
        decodeContentJson(data) { content ->
            payload = MakeMediaPayload(
                scene = content.optString("scene"),
                idolId = content.optLong("idolId"),
                title = content.optString("title"),
                message = content.optString("message"),
                url = content.optString("url"),
                success = content.optBoolean("success", true)
            )
        }
    }

    constructor(source: Parcel) : this() {
        readFromBaseInfoParcel(source)
        payload = ParcelUtils.readFromParcel(source, MakeMediaPayload::class.java) ?: MakeMediaPayload(scene = "MAKEIMG")
    }

    override fun describeContents(): Int = 0

    override fun encode(): ByteArray = encodeContentJson {
        put("scene", payload.scene)
        put("idolId", payload.idolId)
        put("title", payload.title)
        put("message", payload.message)
        put("url", payload.url)
        put("success", payload.success)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeToBaseInfoParcel(dest)
        ParcelUtils.writeToParcel(dest, payload)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MakeImageMessage> = object : Parcelable.Creator<MakeImageMessage> {
            override fun createFromParcel(source: Parcel): MakeImageMessage = MakeImageMessage(source)
            override fun newArray(size: Int): Array<MakeImageMessage?> = arrayOfNulls(size)
        }

        /**
         * Sets the given payload as is, so its scene is not forced to MAKEIMG.
         */
        @JvmStatic
        fun obtain(payload: MakeMediaPayload): MakeImageMessage = MakeImageMessage().apply {
            this.payload = payload
        }
    }
}
