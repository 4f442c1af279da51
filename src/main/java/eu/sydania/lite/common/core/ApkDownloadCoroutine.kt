/*
 * Puts an APK for the given url in place and hands it to the installer, publishing each step as a
 * PaymentState on the repository's shared state. A non-empty file whose stored url matches is
 * reused through ExistingApkFlow. Otherwise the file is emptied, the stored url is cleared and
 * ApkDownloadFlow fetches it again. Both kinds of success open the file through the downloader,
 * and an exception from that open becomes GenericError.
 */
package eu.sydania.lite.common.core

import app.payment.PaymentState
import java.io.File

internal class ApkDownloadCoroutine (
    private val repository: HomeRepository,
    private val url: String
) {
    suspend operator fun invoke() {
        val downloader = repository.localSource
        val tmpDir = File(downloader.context.filesDir, "apks").apply { mkdir() }
        val tmpFile = File(tmpDir, "exampleapp.apk")

        // Reuse needs all three conditions: the file exists, it is longer than zero bytes and the
        // saved url equals this url; an empty file or a different url means a fresh download.
        val downloadFlow =
            if (tmpFile.exists() && tmpFile.length() > 0L &&
                downloader.apkDownloadPrefs.value.getString("downloaded_apk_url", null) == url
            ) {
                ExistingApkFlow(tmpFile)
            } else {
                if (tmpFile.exists()) {
                    tmpFile.delete()
                    tmpFile.createNewFile()
                }
                // With the key gone, the reuse check above fails until the key is written again.
                downloader.apkDownloadPrefs.value.edit().remove("downloaded_apk_url").apply()
                ApkDownloadFlow(downloader, url, tmpFile)
            }

        downloadFlow.collect { downloadProgress ->
            repository.mutableState.value = when (downloadProgress) {
                is ApkDownloadFlow.DownloadProgress.Error -> {
                    PaymentState.GenericError
                }

                is ApkDownloadFlow.DownloadProgress.Progress -> {
                    PaymentState.DownloadingApk(downloadProgress.progress)
                }

                is ApkDownloadFlow.DownloadProgress.Success -> {
                    try {
                        downloader.openApk(downloadProgress.file)
                        PaymentState.ApkDownloadCompleted
                    } catch (e: Exception) {
                        PaymentState.GenericError
                    }
                }

                is ExistingApkFlow.ExistingDownloadProgress.Success -> {
                    try {
                        downloader.openApk(downloadProgress.file)
                        PaymentState.ApkDownloadCompleted
                    } catch (e: Exception) {
                        PaymentState.GenericError
                    }
                }

                ApkDownloadFlow.DownloadProgress.Idle -> {
                    PaymentState.IdleDownloading
                }
            }
        }
    }
}
