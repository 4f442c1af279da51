/*
 * Handles one log extraction request: it stores the request id, finds the log file for the start
 * time, zips it in memory and uploads it, reporting each outcome to analytics. Any exception,
 * including a null required field or an unparsable start, ends the run and is only logged.
 */
package eu.sydania.lite.common.core

import android.util.Log
import checks.AppLogger
import app.settings.LogRequestIdUpdater
import app.common.ListUtils
import kotlinx.datetime.Instant
import kotlinx.datetime.toLocalDateTime
import okhttp3.RequestBody.Companion.toRequestBody

class LogExtractionCoroutine(
    private val logService: LogFileTree,
    private val data: LogExtractionData
) {
    suspend operator fun invoke() {
        try {
            // Runs first, so the request id is stored even when the file is missing or the upload
            // fails; a null timestampUTC throws here and nothing else runs.
            logService.userRepository.dataStore.updateData(
                LogRequestIdUpdater(data.timestampUTC!!)::update
            )
            
            // data.start must parse as an Instant, or this throws. It is converted to local time
            // in the device's time zone to choose the log file.
            val parsedStart = Instant.parse(data.start!!).toLocalDateTime(timeZone)
            val file = logService.getLogFile(parsedStart, false)
            
            // A missing file is reported and ends the run without an upload.
            if (!file.exists()) {
                logService.analytics.logEvent(
                    "log_extract_file_not_found",
                    "request_timestamp" to data.timestampUTC,
                    "start_time" to parsedStart.toString()
                )
                return
            }

            logService.analytics.logEvent(
                "log_extract_file_found",
                "request_timestamp" to data.timestampUTC,
                "start_time" to parsedStart.toString()
            )
            AppLogger.g("Log extraction started for file: ${file.absolutePath}", null, Log.ERROR)
            
            // The whole zip is held in memory and sent as one byte array body.
            val byteArrayOutputStream = logService.zipLogFile(file = file)
            
            // A null uploadUrl throws here, after the found event was already logged, so no
            // uploaded event follows.
            logService.uploadClient.uploadService.uploadFile(
                data.uploadUrl!!,
                byteArrayOutputStream.toByteArray().toRequestBody()
            )
            
            // Analytics records fileGetUrl ("NA" when it is missing), not the uploadUrl.
            logService.analytics.logEvent(
                "log_extract_file_uploaded",
                "request_timestamp" to data.timestampUTC,
                "download_url" to ListUtils.valueOrNull(data.fileGetUrl),
                "start_time" to parsedStart.toString()
            )
        } catch (e: Exception) {
            AppLogger.d( "Error in log extraction", Log.INFO, e)
        }
    }
}
