/*
 * Fetches a user's spark status from apiService, optionally narrowed to an idol or an idol
 * instance. It passes the response code and message to a_2.u, logs the outcome, and emits the
 * response data to the collector.
 */
package com.app.yuni.message.repo

import com.core.base.ktx.AppLogger
import com.google.android.material.sidesheet.a_2
import app.idol.chat.SparkStatusParams
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun SparkRepo.getSparkStatusFlow(
    params: SparkStatusParams,
    collector: FlowCollector<Any>,
) {
    AppLogger.log(
        collector,
        "SparkRepo 开始获取火花状态，userId=" + params.userId + ", idolId=" + params.idolId + ", idolInstanceId=" + params.idolInstanceId
    )
    // takeIf turns non-positive ids into null. For example, idolId 0 and idolInstanceId 7 are sent
    // as null and 7, so an unset id is not sent as a value.
    val response = apiService.getSparkStatus(
        params.userId,
        params.idolId.takeIf { it > 0 },
        params.idolInstanceId.takeIf { it > 0 }
    )

    a_2.u(response.code, response.msg)
    AppLogger.log(
        response,
        buildString {
            append("SparkRepo 获取火花状态成功，userId=")
            append(params.userId)
            append(", idolId=")
            // The idol ids logged here come from the response, not from params, because the
            // request may have sent them as null.
            append(response.data.idolId)
            append(", idolInstanceId=")
            append(response.data.idolInstanceId)
            append(", state=")
            append(response.data.state)
            append(", streakDays=")
            append(response.data.streakDays)
        }
    )
    collector.emit(response.data)
}
