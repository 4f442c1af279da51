/*
 * Deletes the reports folder and everything in it from the files directory of the logout manager's
 * file downloader, removing children before their folders.
 */
package app.home.transactions

import eu.sydania.lite.common.core.ApkDownloader
import java.io.File

internal class ReportsCleanupCoroutine(private val deviceCallbackDispatcher: LogoutManager) {
    fun run() {
        // The cast throws if the file downloader is not an ApkDownloader.
        val context = deviceCallbackDispatcher.fileDownloader as ApkDownloader

        // Delete the reports folder with all its content
        File(context.context.filesDir, "reports").walkBottomUp()
            .fold(true) { result, file -> (file.delete() || !file.exists()) && result }
    }
}
