package storage

import android.content.SharedPreferences

/** Where session metadata is kept. */
interface FileStore {
    val preferences: SharedPreferences
}
