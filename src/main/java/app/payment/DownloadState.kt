package app.payment

/**
 * A step of an app update download: available, in progress, done or failed.
 */
abstract class DownloadState
