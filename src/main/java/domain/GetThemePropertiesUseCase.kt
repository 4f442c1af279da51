package domain

import android.content.Context

/** What the activity's theme is made of: [theme] is the style resource applied before its views exist. */
class ThemeProperties(val theme: Int)

/** The theme that the manifest gives the application (0 when it gives none). */
class GetThemePropertiesUseCase(private val context: Context) {
    fun execute(): ThemeProperties = ThemeProperties(context.applicationInfo.theme)
}
