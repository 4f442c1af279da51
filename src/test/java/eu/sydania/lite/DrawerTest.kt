package eu.sydania.lite

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.view.GravityCompat
import androidx.test.core.app.ApplicationProvider
import app.settings.userDetailsDataStore
import java.time.Duration
import localbackend.freshInstall
import localbackend.LocalBackendTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import localbackend.startMainActivity
import localbackend.route

/** A signed-in user opens the drawer; each menu item shows the screen that its handler names (settings has none). */
@RunWith(RobolectricTestRunner::class)
class DrawerTest : LocalBackendTest() {
    private val app = ApplicationProvider.getApplicationContext<SydaniaApplication>().also { freshInstall() }

    private fun idle() = repeat(8) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)) }

    @Test
    fun eachMenuItemLeadsToItsScreen() {
        runBlocking {
            app.container().securePrefs.saveAuthTokens("id", "refresh", true)
            app.userDetailsDataStore.updateData { it.toBuilder().setUserName("Ann").setBusinessId("b1").build() }
        }
        val launch = Intent(Intent.ACTION_MAIN).setClass(app, MainActivity::class.java)
        val activity = startMainActivity(launch)
        idle()
        val binding = activity.binding
        fun open(item: View): String? {
            binding.drawerLayout.openDrawer(GravityCompat.START, false)
            idle()
            assertTrue(binding.drawerLayout.isDrawerOpen(GravityCompat.START))
            item.performClick()
            idle()
            return activity.supportFragmentManager.findFragmentById(R.id.container)?.route
        }
        val shown = listOf(binding.menuPosSales, binding.menuMetrics, binding.menuCashflow, binding.menuTerminals,
            binding.menuAccount, binding.menuTerms, binding.menuHome, binding.menuSettings).map { open(it) }
        assertEquals(listOf("transactions_list", "create_report", "create_report", "select_processor_key", "change_name",
            "pdf_terms_and_conditions", "calculator_screen", "calculator_screen"), shown)
    }
}
