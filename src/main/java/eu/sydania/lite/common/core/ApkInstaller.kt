/*
 * Opens an APK for installation by handing a FileProvider content URI to whichever activity views
 * package archives; a launch failure is only logged.
 */
package eu.sydania.lite.common.core

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import eu.sydania.lite.R
import checks.AppLogger
import java.io.File

fun Context.installApk(filePath: String) {
    val file = File(filePath)
    // getUriForFile throws if the file lies outside the provider's configured paths, and this call
    // sits before the try block.
    val apkUri = FileProvider.getUriForFile(this, getString(R.string.apk_provider_key), file)

    val intent = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(apkUri, "application/vnd.android.package-archive")
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)  // Allow temporary read permissions to the file
    }

    try {
        startActivity(intent)
    } catch (e: Exception) {
        AppLogger.d("Error installing apk", throwable = e)
    }
}
