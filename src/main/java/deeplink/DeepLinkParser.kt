package deeplink

/** The part of the deep-link view model that turns a link into a [links.DeepLinkResult]. */
typealias DeepLinkParser = DeeplinkViewModel
