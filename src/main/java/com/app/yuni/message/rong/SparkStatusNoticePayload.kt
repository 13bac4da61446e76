/*
 * Parcelize generates the Parcelable code for this spark notice data; every field has a default,
 * which allows the no-argument construction SparkStatusNoticeMessage uses.
 */
package com.app.yuni.message.rong

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SparkStatusNoticePayload(
    val scene: String = "SPARKNOTICE",
    val sparkState: String = "",
    val sparkDays: Int = 0,
    val animationUrl: String = ""
) : Parcelable
