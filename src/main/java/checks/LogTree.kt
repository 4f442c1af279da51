package checks

/**
 * One destination of the app's log (file, console, crash reports); registered with [Logger2.register].
 */
abstract class LogTree {
    abstract fun log(tag: String?, priority: LogPriority, message: String, t: Throwable?)
}
