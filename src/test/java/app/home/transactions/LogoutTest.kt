package app.home.transactions

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.GravityCompat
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
import localbackend.semanticsNodes
import localbackend.startMainActivity
import org.robolectric.shadows.ShadowDialog

/**
 * History (job 6): logging out from the drawer, confirmed, signs the user out on the server, clears the stores and
 * shows the sign-in screen.
 */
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
        val activity = startMainActivity()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(true, backend.server.isLoggedIn("ola@bar.example"))

        activity.binding.drawerLayout.openDrawer(GravityCompat.START, false)
        val logout = semanticsNodes(activity.binding.drawerLogout).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Log out" }
        logout.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        val confirmation = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Log out", confirmation.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(25)
        }

        assertEquals(false, backend.server.isLoggedIn("ola@bar.example"))
        assertEquals(false, container.securePrefs.getAuthTokens().loggedIn)
        assertEquals("", container.userDetailsStore.getUserDetailsBlocking().businessId)
        assertEquals(PaymentMode2.Regular, container.appSettingsStore.currentSettings().paymentMode)
        assertEquals(LoginKey::class, container.navigator.activityFlow.value!!.backstack.peek()::class)
    }
}
