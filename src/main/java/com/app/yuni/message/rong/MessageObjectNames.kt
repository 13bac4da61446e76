/*
 * Type names used as MessageTag values; changing one changes the name that messages of that type
 * carry.
 */
package com.app.yuni.message.rong

object MessageObjectNames {
    const val CALL_TEXT = "HH:CALLTEXT"
    const val IDOL_FLASH = "HH:FLASH"
    const val EASTER_EGG = "HH:EASTEREGG"
    const val INTIMACY_UP = "HH:INTIMACYUP"
    const val SPARK_NOTICE = "HH:SPARKNOTICE"
    const val MAKE_IMAGE = "HH:MAKEIMG"
    const val MAKE_VIDEO = "HH:MAKEVIDEO"
}
