/*
 * A suspend callback that takes a FlowCollector and a non-null Throwable, and ignores both without
 * emitting.
 */
package com.app.yuni.base.repository

import kotlinx.coroutines.flow.FlowCollector

internal class RequestErrorCollector : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(p1: FlowCollector<Any?>, p2: Throwable) {
    }
}
