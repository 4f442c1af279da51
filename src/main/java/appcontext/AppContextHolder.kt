package appcontext

import android.content.Context

/** Anything that can hand out the application context. */
interface AppContextHolder {
    val context: Context
}
