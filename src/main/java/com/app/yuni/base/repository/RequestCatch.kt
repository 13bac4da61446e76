@file:JvmName("RequestCatch")

package com.app.yuni.base.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/**
 * The last stage of BaseRepository.request: Kotlin's `catch { }`, which Java can't call by name.
 * A failure upstream is handed to RequestFailureHandler, which skips cancellations and passes the
 * first non-empty message of the cause chain to [callback] (null: only logged).
 */
fun catchFailure(upstream: Flow<Any?>, callback: ((String) -> Any?)?): Flow<Any?> =
    upstream.catch { cause -> RequestFailureHandler(callback).invoke(this, cause) }
