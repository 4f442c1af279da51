package config

import android.content.Context

/** Build-wide settings read at run time. */
object AppConfig {
    /** The application id of the main build; a white-label build runs under another one. */
    const val MAIN_APPLICATION_ID = "eu.sydania.lite"

    @JvmStatic
    fun isWhiteLabel(context: Context): Boolean = context.packageName != MAIN_APPLICATION_ID
}
