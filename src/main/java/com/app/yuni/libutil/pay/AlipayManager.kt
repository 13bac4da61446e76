/*
 * Runs an Alipay payment off the main thread and maps its result status to a success, cancel,
 * processing or failure result.
 */
package com.app.yuni.libutil.pay

import android.app.Activity
import android.util.Log
import com.alipay.sdk.app.PayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AlipayManager {
    /**
     * PayTask.payV2 blocks until the payment ends, so it runs on the IO dispatcher.
     */
    suspend fun launch(activity: Activity, orderStr: String): AlipayResult = withContext(Dispatchers.IO) {
        Log.d("AlipayManager", "launch pay")
        val result = PayTask(activity).payV2(orderStr, true)
        Log.d("AlipayManager", "result=$result")
        // A missing status becomes empty text and so lands in the failure branch.
        val status = result["resultStatus"].orEmpty()
        val memo = result["memo"]
        when (status) {
            "9000" -> AlipaySuccess.INSTANCE
            "6001" -> AlipayCancelled.INSTANCE
            "8000" -> AlipayProcessing.INSTANCE
            "6004" -> AlipayProcessing.INSTANCE
            else -> {
                Log.e("AlipayManager", "pay failed: status=$status memo=$memo")
                AlipayFailure(status, memo)
            }
        }
    }
}
