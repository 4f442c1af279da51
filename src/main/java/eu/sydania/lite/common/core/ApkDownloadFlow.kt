package eu.sydania.lite.common.core

import checks.Logger2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.Request

/**
 * Emits Progress(0) and percentages as bytes arrive. Ends with Success holding the file path,
 * or with DownloadError. Any thrown exception becomes DownloadError.
 */
fun ApkDownloader.apkDownloadFlow(
    url: String,
    destination: File
): Flow<SyncState> {
    return flow {
        val request = Request.Builder()
            .url(url)
            .get()
            .build()
        val call = okHttpClient.value.newCall(request)
        try {
            val response = call.execute()
            // Only exactly 200 counts as success. Other 2xx codes give DownloadError too.
            if (response.code != 200) {
                emit(DownloadError())
                return@flow
            }
            var inputStream: InputStream? = null
            try {
                inputStream = response.body!!.byteStream()
                val buffer = ByteArray(4 * 1024)
                var read: Int
                val fileSize = response.body!!.contentLength()
                var total: Long = 0
                val output = FileOutputStream(destination)
                emit(Progress(0))
                while (inputStream.read(buffer).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                    total += read
                    // Example: 2048 of 4096 bytes read gives 50.
                    val progressNew = (total * 100 / fileSize).toInt()
                    emit(Progress(progressNew))
                }

                // The URL is saved only after the whole body has been written.
                val editor = apkDownloadPrefs.value.edit()
                editor.putString("downloaded_apk_url", url)
                editor.apply()
                emit(Success(destination.path))
            } catch (e: IOException) {
                Logger2.error("Error downloading apk", exception = e)
                emit(DownloadError())
            } finally {
                inputStream?.close()
            }
        } catch (e: Exception) {
            Logger2.error("Error downloading apk", exception = e)
            emit(DownloadError())
        }
    }
}
