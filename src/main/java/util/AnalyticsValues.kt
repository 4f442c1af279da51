package util

/** The value as analytics events carry it: a missing or empty value is "NA". */
fun String?.toAnalyticsValue(): String = if (isNullOrEmpty()) "NA" else this

@JvmName("analyticsValueOf")
fun toAnalyticsValue(value: String?): String = value.toAnalyticsValue()

/** The value, or "" when there is none. */
fun String?.safe(): String = this ?: ""

fun String?.stringOrEmpty(): String = this ?: ""
