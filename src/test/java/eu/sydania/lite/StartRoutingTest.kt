package eu.sydania.lite

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.settings.userDetailsDataStore
import java.time.Duration
import localbackend.freshInstall
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import localbackend.startMainActivity
import localbackend.route

/** From the Application's start, MainActivity shows the first screen that StartupStateResolver picks. */
@RunWith(RobolectricTestRunner::class)
class StartRoutingTest {
    private val app = ApplicationProvider.getApplicationContext<SydaniaApplication>().also { freshInstall() }

    private fun firstScreen(): String? {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)
        val activity = startMainActivity(launch)
        repeat(8) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)) }
        return activity.supportFragmentManager.findFragmentById(R.id.container)?.route
    }

    @Test
    fun aFreshInstallStartsOnTheLoginScreen() {
        assertEquals("login", firstScreen())
    }

    @Test
    fun aSignedInUserWithANameStartsOnTheAmountKeypad() {
        runBlocking {
            app.container().securePrefs.saveAuthTokens("id", "refresh", true)
            app.userDetailsDataStore.updateData { it.toBuilder().setUserName("Ann").setBusinessId("b1").build() }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        assertEquals("calculator_screen", firstScreen())
    }
}
