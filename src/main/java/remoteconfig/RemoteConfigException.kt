package remoteconfig

/** A remote config failure. */
open class RemoteConfigException(message: String, cause: Throwable? = null) : Exception(message, cause)
