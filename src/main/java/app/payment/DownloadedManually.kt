/*
 * Download state case holding the path of a manually downloaded file.
 */
package app.payment

data class DownloadedManually(val filePath: String) : DownloadState()
