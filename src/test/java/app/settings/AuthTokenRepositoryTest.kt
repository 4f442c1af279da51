package app.settings

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import eu.sydania.lite.SydaniaApplication
import eu.sydania.lite.common.data.domain.AuthTokens
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlinx.coroutines.flow.first
import java.io.ByteArrayOutputStream

/** The token store keeps the sign-in tokens in auth_tokens.pb, in the protobuf wire format. */
@RunWith(RobolectricTestRunner::class)
class AuthTokenRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun savedTokensAreStoredAndClearingForgetsThem() = runBlocking {
        val store = (context as SydaniaApplication).container().securePrefs
        store.saveAuthTokens("id-1", "rt-1", isLoggedIn = true, shouldCheckDeviceConfiguration = true)

        val file = ByteArrayOutputStream().also { AuthTokensSerializer.writeTo(store.dataStore.data.first(), it) }
        val stored = AuthTokensSerializer.readFrom(file.toByteArray().inputStream())
        assertEquals("id-1", stored.idToken)
        assertEquals("rt-1", stored.refreshToken)
        assertEquals(true, stored.loggedIn)
        assertEquals(stored, store.getAuthTokens())

        // A later save starts from empty tokens, so the device check flag does not carry over.
        store.saveAuthTokens("id-2", "rt-1", isLoggedIn = true)
        assertEquals(false, store.getAuthTokens().shouldCheckDeviceConfiguration)

        store.clearAuthTokens()
        assertEquals(AuthTokens.getDefaultInstance(), store.getAuthTokens())
    }
}
