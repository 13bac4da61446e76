/*
 * A suspend callback that receives a FlowCollector and returns without emitting anything.
 */
package com.app.yuni.base.repository

import kotlinx.coroutines.flow.FlowCollector

internal class RequestCollectCollector : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(p1: FlowCollector<Any?>) {

    }
}
