package app.payment

/** A newer version exists and nothing is downloaded yet: the main screen offers the update. */
object DownloadNone : DownloadState()
