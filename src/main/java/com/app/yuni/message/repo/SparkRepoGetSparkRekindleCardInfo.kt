/*
 * Fetches the spark and rekindle card details for one idol from apiService and passes the response
 * code and message to a_2.u. It then logs the returned state, streak days and card count, and
 * emits the data.
 */
package com.app.yuni.message.repo

import com.core.base.ktx.AppLogger
import com.google.android.material.sidesheet.a_2
import app.idol.chat.SparkRekindleCardInfoParams
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun SparkRepo.getSparkRekindleCardInfoFlow(
    params: SparkRekindleCardInfoParams,
    collector: FlowCollector<Any>,
) {
    AppLogger.log(collector, "SparkRepo 开始查询火花和重燃卡详情，idolId=" + params.idolId)
    val response = apiService.getSparkRekindleCardInfo(params.idolId)

    a_2.u(response.code, response.msg)
    AppLogger.log(
        response,
        "SparkRepo 查询火花和重燃卡详情成功，idolId=" + params.idolId + ", state=" + response.data.state + ", streakDays=" + response.data.streakDays + ", rekindleCardCount=" + response.data.rekindleCardCount
    )
    // The whole response data object goes to the collector, not just the logged fields.
    collector.emit(response.data)
}
