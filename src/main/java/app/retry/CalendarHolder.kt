package app.retry

import android.content.Context
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.fragment.app.Fragment
import java.util.Locale
import app.navigation.requireKey

/** Small screen helpers: keyboard, screen key, HTML text. */
object CalendarHolder {
    @JvmStatic
    fun hideKeyboard(fragment: Fragment) {
        val view = fragment.view ?: return
        val manager = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun requireKey(fragment: Fragment): Any = fragment.requireKey<Any>()

    /** While a PIN is entered ([pinMode]) the screen's window is secure: no screenshots or screen recording of it. */
    @JvmStatic
    fun setPinMode(fragment: Fragment, pinMode: Boolean) {
        val window = fragment.activity?.window ?: return
        if (pinMode) window.addFlags(WindowManager.LayoutParams.FLAG_SECURE) else window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    fun toAnnotatedString(htmlText: String): AnnotatedString = AnnotatedString.fromHtml(htmlText)

    /** A context whose resources speak [locale] (the app's chosen language rather than the system's). */
    @JvmStatic
    fun localizedContext(context: Context, locale: Locale): Context =
        context.createConfigurationContext(android.content.res.Configuration(context.resources.configuration).apply { setLocale(locale) })
}
