/*
 * Download state case for an APK URL that failed; toString prints it as Error(apkUrl=...).
 */
package app.payment

data class ApkError(val apkUrl: String) : DownloadState() {
    override fun toString(): String = "Error(apkUrl=$apkUrl)"
}
