package app.util

/** An analytics parameter value: a missing value is sent as an empty string. */
fun String?.toParamValue(): String = this ?: ""
