package eu.sydania.lite

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.payment.SaleResult
import deeplink.DeeplinkViewModel
import java.time.Duration
import localbackend.freshInstall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import localbackend.startMainActivity

/** A partner's deep link that starts MainActivity is parsed, routed to the deep-link screen and handed to its flow. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkStartTest {
    private val app = ApplicationProvider.getApplicationContext<SydaniaApplication>().also { freshInstall() }

    private fun start(link: String): MainActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, MainActivity::class.java)
        val activity = startMainActivity(intent)
        repeat(8) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)) }
        return activity
    }

    @Test
    fun aSaleLinkGoesThroughTheDeepLinkScreenOnToTheCardScreenWithItsSale() {
        val activity = start("sydanialite://sale?amount=1250&clientPackageName=com.example.pos&callback=pos://result")
        // The deep-link flow starts the sale, which the card screen takes over (a partner's sale: that screen alone).
        assertEquals("tap_card", activity.supportFragmentManager.findFragmentById(R.id.container)?.tag)
        val sale = (activity.deeplinkViewModel.value as DeeplinkViewModel).uiState.value.pendingAction as SaleResult
        assertEquals(1250L, sale.saleData.amountCents)
    }

    @Test
    fun aLinkWithAnUnknownActionClosesTheActivity() {
        assertTrue(start("sydanialite://refundAll?amount=1").isFinishing)
    }
}
