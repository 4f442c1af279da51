package logs

import android.util.Log

/** Logcat logging with a numeric level (0 verbose, 1 debug, 2 info, 3 warn, 4 error). */
object Logger {
    @JvmStatic
    fun log(level: Int, tag: String, message: String) {
        Log.println(Log.VERBOSE + level.coerceIn(0, 4), tag, message)
    }

    @JvmStatic
    fun debug(tag: String, message: String) = log(1, tag, message)
}
