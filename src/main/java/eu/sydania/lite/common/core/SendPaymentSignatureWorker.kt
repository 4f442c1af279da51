/*
 * Uploads a stored signature file in the background: doWork reads the file path and reference id
 * from the input data, requests an svg upload URL of the Signature type with the reference id as
 * document type, sends the file's bytes to that URL, logs the success to analytics and deletes the
 * local file. Its services come lazily from inject, and failed uploads are retried a bounded
 * number of times.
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
import app.realtime.UploadServiceHolder
import app.realtime.UploadType
import checks.AppLogger
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class SendPaymentSignatureWorker(
    context: Context, workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    private val remoteApiClient: RemoteApiClient by lazy { inject<RemoteApiClient>() }
    private val uploadServiceHolder: UploadServiceHolder by lazy { inject<UploadServiceHolder>() }
    private val analyticsLogger: AnalyticsLogger by lazy { inject<AnalyticsLogger>() }
    private val filePath: String? by lazy { inputData.getString(INPUT_DATA_KEY_FILE_PATH) }
    private val referenceId: String? by lazy { inputData.getString(INPUT_DATA_KEY_REFERENCE_ID) }

    override suspend fun doWork(): Result {
        AppLogger.log(
            tag = null,
            priority = Log.DEBUG, t = null,
            message = "SendPaymentSignatureWorker started: referenceId: $referenceId, filePath: $filePath"
        )

        try {
            // A missing path or a file that does not exist ends with failure and no retry; these
            // returns leave the try block without reaching the catch.
            val finalFilePath = filePath ?: return Result.failure()
            AppLogger.log(tag = null, priority = Log.DEBUG, t = null, message = "Trying to upload file: path: $finalFilePath")
            val file = File(finalFilePath).takeIf { it.exists() } ?: return Result.failure()

            val imageBytes = file.readBytes()
            val res = remoteApiClient.createUploadUrl("svg", UploadType.Signature, documentType = referenceId)
            uploadServiceHolder.uploadService.uploadFile(res.uploadUrl, imageBytes.toRequestBody())
            val url = res.getFileUrl

            logEvent(
                analyticsLogger.analytics,
                "signature_sent_successfully",
                "transaction_reference_id" to toAnalyticsValue(referenceId)
            )

            // The file is deleted only after the upload and the analytics event, so a retried run
            // still finds it; a false result from delete is only logged and the run still counts
            // as a success.
            val fileDeleted = file.delete()
            AppLogger.logInfo("File $finalFilePath uploaded successfully! url: $url. file was deleted: $fileDeleted")
            return Result.success()
        } catch (e: Exception) {
            AppLogger.logError("#$runAttemptCount - Failed to upload file: $e")
            // Runs with runAttemptCount 0 to 4 retry and the run with count 5 fails, allowing up
            // to six runs.
            if (runAttemptCount < 5) {
                return Result.retry()
            } else {
                AppLogger.logInfo("Failed to upload file $filePath after 5 attempts")
                return Result.failure()
            }
        }
    }

    companion object {
        const val INPUT_DATA_KEY_FILE_PATH = "file_path_key"
        const val INPUT_DATA_KEY_REFERENCE_ID = "reference_id_key"
    }
}
