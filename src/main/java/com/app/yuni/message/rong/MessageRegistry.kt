/*
 * Registers the seven custom message classes with the Rong client in one call; registerAll does
 * not register any class left off this list.
 */
package com.app.yuni.message.rong

import io.rong.imlib.RongCoreClient

object MessageRegistry {

    private val messageTypes: List<Class<out BaseYuniJsonMessageContent>> = listOf(
        IdolFlashMessage::class.java,
        CallTextMessage::class.java,
        EasterEggMessage::class.java,
        IntimacyLevelUpMessage::class.java,
        SparkStatusNoticeMessage::class.java,
        MakeImageMessage::class.java,
        MakeVideoMessage::class.java
    )

    fun registerAll() {
        RongCoreClient.registerMessageType(messageTypes)
    }
}
