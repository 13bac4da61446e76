package errorutil

/** A log-friendly text for an error: its class name and, when it has one, its message. */
fun Throwable.toMsgString(): String {
    val text = message?.takeIf { it.isNotBlank() }
    return if (text == null) javaClass.simpleName else "${javaClass.simpleName}: $text"
}
