package eu.sydania.lite.common.core

/**
 * A request to upload the log file of one day: the request's time stamp, the day's start time,
 * where to upload the zip, and the address the upload can be fetched from afterwards.
 */
data class LogExtractionData(
    val timestampUTC: String?,
    val start: String?,
    val uploadUrl: String?,
    val fileGetUrl: String?,
) {
    /** A request can be handled only when it says when, which day and where to upload. */
    fun isValid(): Boolean = !timestampUTC.isNullOrBlank() && !start.isNullOrBlank() && !uploadUrl.isNullOrBlank()
}
