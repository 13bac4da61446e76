/*
 * Exception that hands back its nullable message through ErrorMessageProvider's errorMessage.
 */
package com.app.yuni.network.exception

import message.ErrorMessageProvider

class ResponseEmptyException(override val message: String?) : Exception(message), ErrorMessageProvider {
    override fun errorMessage(): String? {
        return message
    }
}
