/*
 * Exception with a required message that errorMessage returns unchanged.
 */
package com.app.yuni.network.exception

import message.ErrorMessageProvider

class ResponseException(override val message: String) : Exception(message), ErrorMessageProvider {
    override fun errorMessage(): String? {
        return message
    }
}
