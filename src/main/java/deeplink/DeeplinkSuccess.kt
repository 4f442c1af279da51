package deeplink

/** A deep link that the activity took in successfully: the start routes to the deep-link screen first. */
typealias DeeplinkSuccess = DeepLinkHandled
