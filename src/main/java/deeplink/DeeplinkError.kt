package deeplink

import app.analytics.AnalyticsParam
import app.outcome.Outcome

data class DeeplinkError(
    val message: String,
    val parameters: List<AnalyticsParam>,
) : Outcome() {
    /**
     * Prints as "Error(...)" instead of the data-class default name.
     */
    override fun toString(): String = "Error(message=$message, parameters=$parameters)"
}
