package checks

fun logV(message: String, tag: String? = null) = AppLogger.log(tag, LogPriority.VERBOSE, message, null)

fun logD(message: String, tag: String? = null) = AppLogger.log(tag, LogPriority.DEBUG, message, null)

fun logWarn(message: String, tag: String? = null) = AppLogger.log(tag, LogPriority.WARN, message, null)

fun logError(message: String, t: Throwable? = null, tag: String? = null) = AppLogger.log(tag, LogPriority.ERROR, message, t)

fun log(tag: String?, priority: Int, message: String, t: Throwable?) = AppLogger.log(tag, priority, message, t)

fun log(throwable: Throwable? = null, message: () -> String) = AppLogger.logLazy(null, message, if (throwable == null) android.util.Log.DEBUG else android.util.Log.ERROR, throwable)

fun log(message: String, value: Any?, priority: Int, t: Throwable?, tag: String?) = AppLogger.log(message, value, priority, t, tag)
