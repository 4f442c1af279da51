package app.home.transactions

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.login.LoginKey
import app.payment.PaymentMode2
import app.settings.PaymentModeUpdater
import eu.sydania.lite.MainActivity
import eu.sydania.lite.SydaniaApplication
import java.time.Duration
import kotlinx.coroutines.runBlocking
import localbackend.BackendFixture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import localbackend.startMainActivity

/** History (job 6): logging out signs the user out on the server, clears the stores and shows the sign-in screen. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LogoutTest {
    private val backend = BackendFixture()

    @After
    fun stop() = backend.stop()

    @Test
    fun logoutClearsTheStores() {
        val container = ApplicationProvider.getApplicationContext<SydaniaApplication>().container()
        runBlocking {
            backend.signedIn("ola@bar.example", "secret", "Ola", "Nord")
            container.userDetailsStore.syncUserData(true)
            container.appSettingsStore.dataStore.updateData { PaymentModeUpdater(PaymentMode2.DorvaTia).update(it) }
        }
        shadowOf(Looper.getMainLooper()).idle()
        startMainActivity()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(true, backend.server.isLoggedIn("ola@bar.example"))

        container.homeDependencies.logout()
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(25)
        }

        assertEquals(false, backend.server.isLoggedIn("ola@bar.example"))
        assertEquals(false, container.securePrefs.getAuthTokens().loggedIn)
        assertEquals("", container.userDetailsStore.getUserDetailsBlocking().businessId)
        assertEquals(PaymentMode2.Regular, container.appSettingsStore.currentSettings().paymentMode)
        assertEquals(LoginKey::class, container.sessionStateHolder.activityFlow.value!!.backstack.peek()::class)
    }
}
