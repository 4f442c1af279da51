package di

import android.content.Context
import app.main.AppContainer

/** Finds the application's container from any context. */
object Injector {
    @JvmStatic
    fun from(context: Context): AppContainer = appComponent(context)
}
