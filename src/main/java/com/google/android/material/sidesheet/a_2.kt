package com.google.android.material.sidesheet

import com.app.yuni.network.exception.ResponseException

/**
 * App statics that the compiler merged into a library package. This part is the business-code
 * check that every repository runs on a response envelope before it reads `data`.
 */
object a_2 {

    /** The envelope code of a successful call; anything else is a business failure. */
    const val SUCCESS_CODE = 200

    private const val DEFAULT_FAILURE_MESSAGE = "请求失败，请稍后重试"

    /**
     * Returns when [code] is the success code. Otherwise throws ResponseException with the
     * server's message (or a generic one when the message is null or blank), so the flow fails and
     * the failure handler hands that message to the caller's callback. Code 4002 also lands here;
     * the logout it asks for is done by the interceptor.
     */
    @JvmStatic
    fun u(code: Int, msg: String?) {
        if (code == SUCCESS_CODE) return
        throw ResponseException(if (msg.isNullOrBlank()) DEFAULT_FAILURE_MESSAGE else msg)
    }
}
