package events

/** What the main activity took in at its start (the parsed deep link) and the start routing looks at. */
typealias ActivityEvent = links.DeepLinkResult
