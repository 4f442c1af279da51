package base

/** The app's own failures, with the message they are reported with. */
open class BaseException(message: String) : Exception(message)
