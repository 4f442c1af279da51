/*
 * Sends one day's logs in the background: doWork takes a date from the worker's data, gets a zip
 * upload URL of the Log type from the remote API and passes both URLs with that date to the log
 * file tree, logging start and failure to analytics.
 */
package eu.sydania.lite.common.core

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.analytics.logEvent
import util.toAnalyticsValue
import app.home.transactions.AnalyticsLogger
import app.realtime.RemoteApiClient
import app.realtime.UploadType
import checks.AppLogger

class SendLogFileWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(
    context,
    workerParams
) {

    /**
     * Each dependency is read lazily by position (0 to 3) and cast, so a value of another type
     * throws on first use in doWork, not when the worker is built.
     */
    private val remoteApiClient: RemoteApiClient by lazy { WorkerDataReader(this, 0)() as RemoteApiClient }
    private val analyticsLogger: AnalyticsLogger by lazy { WorkerDataReader(this, 1)() as AnalyticsLogger }
    private val logFileTree: LogFileTree by lazy { WorkerDataReader(this, 2)() as LogFileTree }
    private val date: String? by lazy { WorkerDataReader(this, 3)() as String? }

    override suspend fun doWork(): Result {
        // No date in the input data: fail without retrying
        val logDate = date ?: return Result.failure()

        // Any exception from the URL request or the extraction is caught; runs with
        // runAttemptCount 0, 1 or 2 retry and the run with count 3 fails, so the job runs at most
        // four times.
        return try {
            logEvent(analyticsLogger.analytics, "send_logs_started", "date" to logDate)
            logFileTree.handleExtractionRequest(
                remoteApiClient.createUploadUrl("zip", UploadType.Log)
                    .run { LogExtractionData(logDate, logDate, uploadUrl, getFileUrl) }
            )

            Result.success()
        } catch (e: Exception) {
            // Both counts are one-based, so the first run logs "1".
            val analyticsParams = arrayOf(
                "attempt" to (runAttemptCount + 1).toString(),
                "retry_attempt_count" to (runAttemptCount + 1).toString(),
                "date" to logDate,
                "error_message" to toAnalyticsValue(e.message)
            )
            logEvent(analyticsLogger.analytics, "send_logs_failed", *analyticsParams)
            return if (runAttemptCount < 3) {
                Result.retry()
            } else {
                AppLogger.log(tag = null, priority = Log.DEBUG, t = null, message = "Failed to send log file after 3 attempts")
                Result.failure()
            }
        }
    }

    companion object {
        /** The input key of the day whose logs are sent (the log extraction's date). */
        const val WORK_DATA_DATE = "time_utc_key"
    }
}
