package app.fragments

import android.app.Activity
import android.content.res.Configuration
import androidx.fragment.app.Fragment
import app.common.util.languageCode
import app.main.AppContainer
import app.payment.AppLanguage
import eu.sydania.lite.SydaniaApplication
import java.util.Locale

/** The application's container, as seen from a screen. */
fun Fragment.stateHolder(): AppContainer = (requireActivity().application as SydaniaApplication).appContainer

/** Shows [activity]'s texts in [language] from now on (the app's own language setting, not the device's). */
fun applyLanguage(activity: Activity, language: AppLanguage) {
    val locale = Locale(language.languageCode())
    Locale.setDefault(locale)
    val configuration = Configuration(activity.resources.configuration)
    configuration.setLocale(locale)
    @Suppress("DEPRECATION")
    activity.resources.updateConfiguration(configuration, activity.resources.displayMetrics)
}
