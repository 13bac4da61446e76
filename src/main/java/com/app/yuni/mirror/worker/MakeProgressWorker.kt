/*
 * Reports simulated progress from 0 to 90 over 90% of an estimated duration, updating once per
 * second, then returns 90 as output.
 */
package com.app.yuni.mirror.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import kotlinx.coroutines.delay

class MakeProgressWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // The default of 300 s gives t = 270000 ms, so progress is 45 after 135 s, and an estimate
        // of 0 skips the loop.
        val t = (inputData.getLong("estimate_seconds", 5 * 60L) * 1000 * 0.9).toLong()
        var i = 0L
        val interval = 1 * 1000L

        while (i < t) {
            delay(interval)
            i += interval

            val progress = (i.toFloat() / t * 90).coerceIn(0f, 90f)

            setProgress(workDataOf("progress" to progress))
        }

        setProgress(workDataOf("progress" to 90f))

        return Result.success(workDataOf("progress" to 90f))
    }
}
