/*
 * A suspend callback that accepts any nullable value and does nothing with it.
 */
package com.app.yuni.base.repository

internal class RequestCollectAction : suspend (Any?) -> Unit {
    override suspend fun invoke(p1: Any?) {
    }
}
