package prefs

import android.content.SharedPreferences

/** Gives the preferences a cached string lives in. */
fun interface PrefsProvider {
    fun preferences(): SharedPreferences
}
