package checks

/**
 * One destination of the app's log (file, console, crash reports); registered with [AppLogger.register].
 */
abstract class LogTree {
    abstract fun log(tag: String?, priority: LogPriority, message: String, t: Throwable?)
}
