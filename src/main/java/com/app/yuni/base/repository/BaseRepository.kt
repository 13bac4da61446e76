package com.app.yuni.base.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * Repository 层基类，提供统一的请求方法
 *
 * Kotlin repositories call `request(block = { ... emit(x) }, callback)` from their own bodies;
 * Java ones call the statics `BaseRepository.request(block, callback)` / `requestFlow(...)`.
 */
abstract class BaseRepository {

    companion object {
        /**
         * 通用请求方法
         *
         * @param block    请求代码块: runs on Dispatchers.IO and emits the result
         * @param callback 请求回调: gets the failure message (null: the failure is only logged)
         */
        @JvmStatic
        fun <T> request(block: suspend FlowCollector<T>.() -> Unit, callback: ((String) -> Any?)?): Flow<T> {
            // 切换上游执行的上下文
            val flow: Flow<Any?> = flow(block).flowOn(Dispatchers.IO)
            // Each stage takes the previous one as its source. Reordering these lines changes which
            // action sees the values first, and the callback stage must stay last.
            val stages = flow.onStart(RequestStartCollector())
                .onEach(RequestCollectAction())
                .onCompletion(RequestCompleteHandler())
            @Suppress("UNCHECKED_CAST")
            return catchFailure(stages, callback) as Flow<T>
        }

        /** The name SparkRepo and VoiceCallRepo call; the same request as [request]. */
        @JvmStatic
        fun <T> requestFlow(block: suspend FlowCollector<T>.() -> Unit, callback: ((String) -> Any?)?): Flow<T> =
            request(block, callback)
    }
}
