package util

import android.content.Context
import app.main.AppContainer

object ContextExtensions {
    /** The container of the application that [context] belongs to. */
    fun appComponent(context: Context): AppContainer = di.appComponent(context)
}
