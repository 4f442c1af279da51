/*
 * Stand-in for Firebase Crashlytics (crash and non-fatal error reports), which Maven Central doesn't
 * serve: called members only. There is no report server: breadcrumbs and non-fatal errors go to the
 * app's log, each error with the user id and custom keys set so far.
 */
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    private val keys = LinkedHashMap<String, String>()

    @Volatile
    private var userId = ""

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun setUserId(id: String) {
        userId = id
    }

    fun setCustomKey(key: String, value: String) {
        synchronized(keys) { keys[key] = value }
    }

    fun recordException(throwable: Throwable) {
        val context = synchronized(keys) { keys.toString() }
        Log.w(TAG, "non-fatal (user '$userId', keys $context)", throwable)
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
