/*
 * A deep-link result that carries an error message and its analytics parameters, printed as
 * Error(message=…, parameters=…).
 */
package deeplink

import app.analytics.AnalyticsParam
import links.DeepLinkResult

data class DeeplinkError(
    val message: String,
    val reason: List<AnalyticsParam>,
) : DeepLinkResult() {
    override fun toString(): String = "Error(message=$message, parameters=$reason)"
}
