package util

import android.content.Context
import app.main.AppContainer

object ContextExtensions {
    /** The container of the application that [context] belongs to. */
    fun appComponent(context: Context): AppContainer = di.appComponent(context)

    /** Applies the style [theme] to [context]; 0 (no theme) leaves it as it is. */
    fun applyTheme(context: Context, theme: Int) {
        if (theme != 0) context.setTheme(theme)
    }
}
