// Stand-in for the Firebase sessions library's stored session (its preferences datastore: the session-id key and the
// data read from it), not served from Maven Central. MultiFlowCollector's datastore kind maps the stored preferences
// to PaymentPreferences, as the library's session repository does (SessionErrorMapper holds its read-error path).
package settings

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

/** The keys of the stored session. */
object PaymentKeys {
    val key: Preferences.Key<String> = stringPreferencesKey("session_id")
}

/** The stored session: its id, null while none was stored. */
data class PaymentPreferences(val sessionId: String?)
