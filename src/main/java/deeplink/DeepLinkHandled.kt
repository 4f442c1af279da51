package deeplink

import app.analytics.AnalyticsParam
import links.DeepLinkResult

/** A deep link that names a known action; [link] is that action, [reason] its analytics parameters. */
data class DeepLinkHandled(val link: Any, val reason: List<AnalyticsParam>) : DeepLinkResult()
