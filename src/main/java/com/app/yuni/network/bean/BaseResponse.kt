/*
 * Generic API response envelope holding the payload data plus code, message, timestamp and success
 * flag, mapped from JSON keys.
 */
package com.app.yuni.network.bean

import com.google.gson.annotations.SerializedName

data class BaseResponse<D>(
    val data: D,
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val msg: String,
    @SerializedName("timestamp")
    val time: Long,
    @SerializedName("success")
    val success: Boolean
)
