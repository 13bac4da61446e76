/*
 * Asks apiService to use a rekindle card for a user and idol instance. It passes the response code
 * and message to a_2.u and checks the boolean result. It emits true only when the server reports
 * success.
 */
package com.app.yuni.message.repo

import com.core.base.ktx.AppLogger
import com.google.android.material.sidesheet.a_2
import app.idol.chat.UseRekindleCardParams
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun SparkRepo.useRekindleCardFlow(
    params: UseRekindleCardParams,
    collector: FlowCollector<Any>,
) {
    AppLogger.log(
        collector,
        "SparkRepo 开始使用火花重燃卡，userId=" + params.userId + ", idolId=" + params.idolId + ", idolInstanceId=" + params.idolInstanceId
    )
    val response = apiService.useRekindleCard(params)

    a_2.u(response.code, response.msg)
    val data = response.data
    // A false result throws instead of emitting. The exception carries the server message when it
    // is not blank, or a fixed fallback text when it is.
    if (!data) {
        val errorMessage = response.msg.takeIf { it.isNotBlank() } ?: "使用重燃卡失败"
        throw IllegalStateException(errorMessage)
    }
    AppLogger.log(
        response,
        "SparkRepo 使用火花重燃卡成功，userId=" + params.userId + ", idolId=" + params.idolId + ", idolInstanceId=" + params.idolInstanceId
    )
    // The emitted value is the constant true, not response.data.
    collector.emit(true)
}
