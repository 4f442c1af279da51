package deeplink

import links.DeepLinkResult

/** No deep link to handle (an empty link). */
data object DeepLinkIgnored : DeepLinkResult()
