/*
 * Download state case carrying the URL of an APK that is available.
 */
package app.payment

data class ApkAvailable(val apkUrl: String) : DownloadState()
