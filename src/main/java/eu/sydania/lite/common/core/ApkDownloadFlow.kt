/*
 * Downloads an APK over OkHttp as a cold flow, writing the body to the destination file in 4 KB
 * chunks and emitting progress as each chunk arrives. Request and stream failures are logged and
 * become DownloadError. Exceptions thrown by the collector during an emission are rethrown
 * unchanged, so they are not reported as download errors. After a complete copy, the URL is saved
 * in the downloader's APK preferences before Success is emitted.
 */
package eu.sydania.lite.common.core

import checks.AppLogger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.Request

/**
 * Emits Progress(0) and percentages as bytes arrive. Ends with Success holding the file path,
 * or with DownloadError. Any exception thrown while downloading becomes DownloadError.
 */
fun ApkDownloader.apkDownloadFlow(
    url: String,
    destination: File
): Flow<SyncState> {
    return flow {
        // Holds the exact throwable raised by emit, so the catch blocks below can tell a collector
        // failure, which is rethrown, from a download failure, which is reported.
        var downstreamFailure: Throwable? = null
        suspend fun send(state: SyncState) {
            try {
                emit(state)
            } catch (t: Throwable) {
                downstreamFailure = t
                throw t
            }
        }
        val request = Request.Builder()
            .url(url)
            .get()
            .build()
        val call = okHttpClient.value.newCall(request)
        try {
            // execute blocks the collecting thread, and nothing here switches dispatcher, so the
            // collector decides where this runs.
            val response = call.execute()
            // Any status other than 200, including other 2xx codes, ends the flow with a single
            // DownloadError and no Progress.
            if (response.code != 200) {
                response.close()
                send(DownloadError())
                return@flow
            }
            var inputStream: InputStream? = null
            var output: FileOutputStream? = null
            try {
                inputStream = response.body!!.byteStream()
                val buffer = ByteArray(4 * 1024)
                var read: Int
                val fileSize = response.body!!.contentLength()
                var total: Long = 0
                output = FileOutputStream(destination)
                send(Progress(0))
                while (inputStream.read(buffer).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                    total += read
                    // contentLength is -1 when unknown, and then only Progress(0) is sent.
                    // Skipping zero also avoids dividing by zero. Example: 8192 of 16384 bytes
                    // gives 8192 * 100 / 16384 = 50, computed in Long before the Int conversion.
                    if (fileSize <= 0) continue
                    val progressNew = (total * 100 / fileSize).toInt()
                    send(Progress(progressNew))
                }
                output.close()

                // Reached only when the copy loop finished without an exception. apply writes the
                // preference asynchronously.
                val editor = apkDownloadPrefs.value.edit()
                editor.putString("downloaded_apk_url", url)
                editor.apply()
                send(Success(destination.path))
            } catch (e: IOException) {
                if (e === downstreamFailure) throw e
                AppLogger.error("Error downloading apk", exception = e)
                send(DownloadError())
            } finally {
                // Runs on every path. Closing the output a second time after a successful close
                // has no effect.
                inputStream?.close()
                output?.close()
            }
        } catch (e: Exception) {
            if (e === downstreamFailure) throw e
            AppLogger.error("Error downloading apk", exception = e)
            emit(DownloadError())
        }
    }
}
