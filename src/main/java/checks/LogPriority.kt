package checks

import android.util.Log

/**
 * Log levels in Android's order, VERBOSE (2) to ASSERT (7); a tree tells them apart by ordinal.
 */
enum class LogPriority {
    VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT;

    companion object {
        /** Android's priority constant; values outside 2..7 fall to the nearest level. */
        @JvmStatic
        fun of(priority: Int): LogPriority = entries[(priority - Log.VERBOSE).coerceIn(0, ASSERT.ordinal)]
    }
}
