/*
 * Holds the HTTP clients and preferences used for APK downloads, and copies a remote file into a
 * folder under the app's private files directory. The Ktor client built from the injected engine
 * serves downloadFile. The lazily created OkHttp client and preferences serve the apkDownloadFlow
 * extension. downloadFile treats an existing file as already downloaded and deletes its file when
 * the request or copy fails.
 */
package eu.sydania.lite.common.core

import android.content.Context
import android.content.SharedPreferences
import app.payment.CacheFolder
import app.realtime.loggingSetup
import app.realtime.timeoutSetup
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import io.ktor.http.takeFrom
import io.ktor.utils.io.jvm.javaio.copyTo
import java.io.File
import okhttp3.OkHttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.logging.Logging

class ApkDownloader internal constructor(engine: HttpClientEngine, internal val context: Context) : FileDownloader {

    companion object

    /**
     * With expectSuccess set, Ktor throws on non-2xx responses, and downloadFile's catch then
     * deletes the file.
     */
    private val httpClient = HttpClient(engine) {
        expectSuccess = true
        install(Logging, loggingSetup)
        install(HttpTimeout, timeoutSetup)
    }

    /**
     * Built on first use by a flow download and reused for every later call.
     */
    internal val okHttpClient: Lazy<OkHttpClient> = lazy(  ) {
        OkHttpClient()
    }

    internal val apkDownloadPrefs: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences(PreferencesManager.APK_DOWNLOAD_PREFS, Context.MODE_PRIVATE)
    }


    /** Hands a downloaded APK to the package installer (ApkDownloadCoroutine). */
    fun openApk(file: File) = context.installApk(file.path)

    internal suspend fun downloadFile(
        apkUrl: String,
        fileName: String,
        cacheFolder: CacheFolder
    ): String {

        val parsedApkUrl = Url(apkUrl)

        val folder = File(context.filesDir, cacheFolder.folderName)
        folder.mkdir()

        //file name with extension
        val file = File(folder, fileName)

        // Only the name is checked: a file already at this path is returned without any request,
        // whatever its size or source URL.
        if (file.exists()) {
            return file.path
        }
        try {
            file.createNewFile()
            val request = HttpRequestBuilder()
            request.url.takeFrom(parsedApkUrl)
            request.method = HttpMethod.Get
            val response = HttpStatement(request, httpClient).execute()

            // copies the whole response body into the file
            file.outputStream().use { output ->
                response.bodyAsChannel().copyTo(output, Long.MAX_VALUE)
            }
            return file.path
        } catch (e: Exception) {
            // Delete errors are ignored, so the caller receives the original download exception.
            try {
                file.delete()
            } catch (e2: Exception) {
            }
            throw e
        }
    }
}
