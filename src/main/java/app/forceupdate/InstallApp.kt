package app.forceupdate

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.content.FileProvider
import app.model.DownloadComplete
import checks.AppLogger
import eu.sydania.lite.R
import java.io.File

/**
 * The screen to launch for installing the downloaded APK of [state] (ForceUpdateScreen): the
 * unknown-sources setting while the app may not install packages, else the package installer.
 * Fails when the file can't be shared (not under the provider's paths).
 */
fun installApp(context: Context, state: DownloadComplete): Result<Intent> = runCatching {
    if (!context.packageManager.canRequestPackageInstalls()) {
        Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:${context.packageName}"))
    } else {
        val uri = FileProvider.getUriForFile(context, context.getString(R.string.apk_provider_key), File(state.filePath))
        Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
}

/** Logs a failure that the screen only reports. */
fun Throwable.log() = AppLogger.d("Error installing apk", throwable = this)
