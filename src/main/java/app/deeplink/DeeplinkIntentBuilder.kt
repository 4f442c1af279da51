package app.deeplink

import android.content.Context
import android.net.Uri
import app.analytics.StringsProvider
import eu.sydania.lite.R

/**
 * The checks and error texts for the parameters of an incoming deep link (DeeplinkViewModel's deeplinkIntentBuilder);
 * the container builds it with its strings provider.
 */
class DeeplinkIntentBuilder(strings: StringsProvider, kind: Int) {
    val errorMessages = ErrorMessages(strings.context)

    class ErrorMessages(val context: Context) {
        fun missingParameter(name: String): String = context.getString(R.string.deeplink_missing_parameter, name)
    }

    companion object {
        /** The callback is the URI that gets the result, so it must at least name a scheme. */
        fun isValidCallback(callback: String?): Boolean = !callback.isNullOrBlank() && Uri.parse(callback).scheme != null
    }
}
