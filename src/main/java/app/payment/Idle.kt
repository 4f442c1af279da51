package app.payment

/** No app update to show: the main screen's initial update state. */
object Idle : DownloadState()
