package util

/** A throwable for a log line: its class and message. */
fun Throwable.toLogString(): String = "${javaClass.simpleName}(message=$message)"
