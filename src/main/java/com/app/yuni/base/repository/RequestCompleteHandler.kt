/*
 * A suspend callback that takes a FlowCollector and a nullable Throwable, and returns without
 * emitting or handling either.
 */
package com.app.yuni.base.repository

import kotlinx.coroutines.flow.FlowCollector

internal class RequestCompleteHandler : suspend (FlowCollector<Any?>, Throwable?) -> Unit {
    override suspend fun invoke(p1: FlowCollector<Any?>, p2: Throwable?) {

    }
}
