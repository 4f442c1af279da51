package app.realtime

import android.util.Log

internal fun logDebug(tag: String?, message: String) {
    Log.d(tag ?: "RealtimeSocketManager", message)
}
