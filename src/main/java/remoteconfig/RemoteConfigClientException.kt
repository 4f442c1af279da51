package remoteconfig

/** A remote config failure on this side, such as an unreadable message. */
class RemoteConfigClientException(message: String, cause: Throwable?) : RemoteConfigException(message, cause)
