package deeplink

/** A deep link that could not be used; it carries the message shown to the user. */
typealias DeepLinkFailed = DeeplinkError
