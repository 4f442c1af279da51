package app.main

import android.util.Log
import checks.LogPriority
import checks.LogTree

/** The log's console destination (the container's consoleLogger): each line goes to logcat at its priority. */
class LogcatTree : LogTree() {
    override fun log(tag: String?, priority: LogPriority, message: String, t: Throwable?) {
        val text = if (t == null) message else message + "\n" + Log.getStackTraceString(t)
        Log.println(Log.VERBOSE + priority.ordinal, tag ?: "Sydania", text)
    }
}
