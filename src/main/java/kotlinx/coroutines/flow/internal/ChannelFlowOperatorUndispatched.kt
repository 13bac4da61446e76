package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.h_2

// Hands the collector on to the operator and suspends until it is done.
@Suppress("UNCHECKED_CAST")
internal suspend inline fun ChannelFlowOperator<*, *>.collectUndispatched(collector: h_2<*>) {
    (this as ChannelFlowOperator<Any?, Any?>).g(collector as h_2<Any?>)
}
