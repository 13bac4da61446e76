package message

/**
 * An error that carries a message meant for the user (the app's response exceptions).
 */
interface ErrorMessageProvider {
    fun errorMessage(): String?
}
