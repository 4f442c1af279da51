/*
 * Settings continuation event carrying the URL of a clicked download.
 */
package app.forceupdate

internal data class DownloadClicked(val url: String) : SettingsContinuation()
