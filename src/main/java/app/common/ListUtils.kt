package app.common

import util.toAnalyticsValue

/** PaymentEventTracker's name for the analytics value of a parameter (util.toAnalyticsValue: a missing value is "NA"). */
object ListUtils {
    @JvmStatic
    fun valueOrNull(value: String?): String = toAnalyticsValue(value)
}
