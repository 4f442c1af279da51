/*
 * SyncState for a failed download, with a default message and an optional cause.
 */
package eu.sydania.lite.common.core

data class DownloadError(
    val message: String = "Error downloading apk",
    val cause: Exception? = null,
) : SyncState() {
    override fun toString(): String = "Error(message=$message, cause=$cause)"
}
