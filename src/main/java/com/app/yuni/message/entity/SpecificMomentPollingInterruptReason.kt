/*
 * Fixed set of specificMoment polling interrupt reasons; each constant carries a snake_case
 * logValue string that does not depend on the constant's own name.
 */
package com.app.yuni.message.entity

/**
 * Reasons for interrupting specificMoment polling.
 */
enum class SpecificMomentPollingInterruptReason(
    val logValue: String
) {
    SEND_MESSAGE("send_message"),
    CLICK_REPLY_SUGGESTION("click_reply_suggestion"),
    START_VOICE_CALL("start_voice_call"),
    PAGE_EXIT("page_exit"),
    PHOTO_PICKER("photo_picker"),
    FILE_PICKER("file_picker"),
    INPUT_FOCUS("input_focus")
}
