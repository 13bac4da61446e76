/*
 * A suspend callback that accepts any nullable value and returns immediately.
 */
package com.app.yuni.base.repository

internal class RequestStartAction : suspend (Any?) -> Unit {
    override suspend fun invoke(p1: Any?) {

    }
}
