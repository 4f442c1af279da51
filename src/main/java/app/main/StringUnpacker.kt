package app.main

import checks.AppLogger

/**
 * The process's uncaught-exception handler (installed by BaseApplication): logs the crash, then hands it on to the
 * handler that was installed before.
 */
class StringUnpacker(
    private val app: BaseApplication,
    private val previous: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        AppLogger.e("Uncaught exception in ${thread.name} (${app.packageName})", throwable)
        previous?.uncaughtException(thread, throwable)
    }
}
