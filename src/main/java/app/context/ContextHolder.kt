package app.context

import android.content.Context

/** The application context for helpers that have none at hand (reflect.hasPermission); null until the application sets it. */
object ContextHolder {
    @JvmField
    var context: Context? = null
}
