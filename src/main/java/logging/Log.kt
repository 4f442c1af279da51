package logging

import checks.AppLogger

/** Logs the message (built only when called) with an optional error. */
inline fun log(throwable: Throwable? = null, message: () -> String) =
    AppLogger.log(message(), if (throwable == null) android.util.Log.DEBUG else android.util.Log.ERROR, throwable)
