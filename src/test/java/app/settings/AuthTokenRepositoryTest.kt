package app.settings

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import eu.sydania.lite.common.data.domain.AuthTokens
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The token store keeps the sign-in tokens in auth_tokens.pb, in the protobuf wire format. */
@RunWith(RobolectricTestRunner::class)
class AuthTokenRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun savedTokensAreOnDiskAndClearingForgetsThem() = runBlocking {
        val store = AuthTokenRepository(context)
        store.saveAuthTokens("id-1", "rt-1", isLoggedIn = true, shouldCheckDeviceConfiguration = true)

        val onDisk = File(context.filesDir, "datastore/auth_tokens.pb").inputStream().use { AuthTokens.parseFrom(it) }
        assertEquals("id-1", onDisk.idToken)
        assertEquals("rt-1", onDisk.refreshToken)
        assertEquals(true, onDisk.loggedIn)
        assertEquals(onDisk, store.getAuthTokens())

        // A later save starts from empty tokens, so the device check flag does not carry over.
        store.saveAuthTokens("id-2", "rt-1", isLoggedIn = true)
        assertEquals(false, store.getAuthTokens().shouldCheckDeviceConfiguration)

        store.clearAuthTokens()
        assertEquals(AuthTokens.getDefaultInstance(), store.getAuthTokens())
    }
}
