package checks

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's log: every message goes to each registered [LogTree]. Int priorities are Android's
 * (Log.DEBUG, Log.ERROR...); a null tag lets the tree pick its own.
 */
object AppLogger {
    private val trees = CopyOnWriteArrayList<LogTree>()

    @JvmStatic
    fun register(tree: LogTree) {
        trees += tree
    }

    @JvmStatic
    fun log(tag: String?, priority: LogPriority, message: String, t: Throwable?) {
        for (tree in trees) tree.log(tag, priority, message, t)
    }

    @JvmStatic
    fun log(tag: String?, priority: Int, message: String, t: Throwable?) = log(tag, LogPriority.of(priority), message, t)

    @JvmStatic
    fun log(message: String) = log(null, LogPriority.DEBUG, message, null)

    @JvmStatic
    fun log(message: String, priority: Int, t: Throwable?) = log(null, priority, message, t)

    /** The message followed by the value, for example "paymentId: " and 42 as "paymentId: 42". */
    @JvmStatic
    fun log(message: String, value: Any?, priority: Int, t: Throwable?, tag: String?) = log(tag, priority, message + value, t)

    @JvmStatic
    fun log(priority: Int, message: String) = log(null, priority, message, null)

    @JvmStatic
    fun trace(message: () -> String) {
        if (trees.isNotEmpty()) log(null, LogPriority.VERBOSE, message(), null)
    }

    @JvmStatic
    @JvmOverloads
    fun logLazy(tag: String?, message: () -> String, priority: Int, t: Throwable? = null) {
        if (trees.isNotEmpty()) log(tag, priority, message(), t)
    }

    @JvmStatic
    fun d(message: String, priority: Int, t: Throwable?) = log(null, priority, message, t)

    @JvmStatic
    fun d(message: String, tag: String? = null, throwable: Throwable? = null) = log(tag, LogPriority.DEBUG, message, throwable)

    @JvmStatic
    fun d(tag: String? = null, message: () -> String) {
        if (trees.isNotEmpty()) log(tag, LogPriority.DEBUG, message(), null)
    }

    @JvmStatic
    fun debug(message: String) = d(message)

    @JvmStatic
    fun debug(tag: String?, message: () -> String) = d(tag, message)

    @JvmStatic
    fun i(message: String, tag: String? = null) = log(tag, LogPriority.INFO, message, null)

    @JvmStatic
    fun info(message: String) = i(message)

    @JvmStatic
    fun logInfo(message: String) = i(message)

    @JvmStatic
    fun b(message: String) = i(message)

    @JvmStatic
    fun logMessage(message: String) = i(message)

    @JvmStatic
    fun w(message: String, tag: String? = null) = log(tag, LogPriority.WARN, message, null)

    @JvmStatic
    fun warn(message: String, t: Throwable? = null) = log(null, LogPriority.WARN, message, t)

    @JvmStatic
    fun logWarning(message: String) = w(message)

    @JvmStatic
    fun e(tag: String?, priority: Int, message: String, t: Throwable?) = log(tag, priority, message, t)

    @JvmStatic
    fun e(message: String, tag: String?, t: Throwable?) = log(tag, LogPriority.ERROR, message, t)

    @JvmStatic
    fun e(message: String, t: Throwable? = null) = e(message, null, t)

    @JvmStatic
    fun error(message: String, tag: String? = null, throwable: Throwable? = null) = e(message, tag, throwable)

    @JvmStatic
    fun error(message: String, exception: Throwable) = e(message, null, exception)

    @JvmStatic
    fun reportError(message: String) = e(message, null, null)

    @JvmStatic
    fun logError(msg: String, level: Int = android.util.Log.ERROR, throwable: Throwable? = null) = log(null, level, msg, throwable)

    @JvmStatic
    fun logError(msg: String, exception: Throwable) = logError(msg, throwable = exception)

    @JvmStatic
    fun logException(message: String, priority: Int, t: Throwable?) = log(null, priority, message, t)

    @JvmStatic
    fun logThrowable(message: String, priority: LogPriority, t: Throwable?) = log(null, priority, message, t)

    @JvmStatic
    fun g(message: String, t: Throwable?, priority: Int) = log(null, priority, message, t)
}
