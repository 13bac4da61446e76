/*
 * Waits 300 ms, clears the debounce job, then requeues deferred effects.
 */
package com.app.yuni.message.activity

import kotlinx.coroutines.delay

/** 等待 300ms 后清除防抖任务，并把延后的特效重新入队。 */
suspend fun ConversationActivity.clearEffectAndFlush() {
    delay(300)
    this.effectJob = null
    flushDeferredEffects()
}
