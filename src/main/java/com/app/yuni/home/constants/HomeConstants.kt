/*
 * Namespace for the click actions a task item can trigger.
 */
package com.app.yuni.home.constants

class HomeConstants {
    class Task {
        enum class ClickAction {
            OPEN_CONVERSATION,
            OPEN_VOICE_CALL,
            TOUCH_INTERACTION
        }
    }
}
