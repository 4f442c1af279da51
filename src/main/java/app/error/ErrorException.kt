/*
 * Argument exception carrying only a message; its cause is always null.
 */
package app.error

class ErrorException(override val message: String) : IllegalArgumentException(message, null) {
    override val cause: Throwable? = null
}
