package com.app.yuni.mirror.fragment

/**
 * Reads a boxed kotlin.Result for the Java callbacks (MirrorMakeResultHandler), which can't call
 * Result's unbox-impl: the success value, or the failure's exception.
 */
object MirrorResults {

    @JvmStatic
    fun valueOf(result: Any?): Any? = (result as Result<*>).getOrNull()

    @JvmStatic
    fun exceptionOf(result: Any?): Throwable? = (result as Result<*>).exceptionOrNull()
}
