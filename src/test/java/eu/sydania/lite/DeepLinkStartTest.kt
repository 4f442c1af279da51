package eu.sydania.lite

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.payment.SaleResult
import deeplink.DeeplinkViewModel
import java.time.Duration
import app.payment.ActivityState
import kotlinx.coroutines.runBlocking
import localbackend.freshInstall
import localbackend.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import localbackend.startMainActivity
import localbackend.route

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
        assertEquals("tap_card", activity.supportFragmentManager.findFragmentById(R.id.container)?.route)
        val sale = (activity.deeplinkViewModel.value as DeeplinkViewModel).uiState.value.pendingAction as SaleResult
        assertEquals(1250L, sale.saleData.amountCents)
    }

    /** The partner's app as its answer opens it: a view of the callback URI, in that package alone. */
    private fun MainActivity.answered(): Pair<String?, String?> =
        shadowOf(this).nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW, it.action); it.`package` to it.dataString }

    @Test
    fun aLastResultLinkGetsTheLastSaleBack() {
        val settings = app.container().appSettingsStore
        runBlocking { settings.saveRefundDeeplink("?action=refund&isSuccess=true", 200L) }
        settings.updateLastDeeplinkSale(100L, "?action=sale&clientTransactionId=c-7&isSuccess=true")
        waitFor("the saved sale") { settings.currentSettings().lastDeeplinkSaleTime == 100L }

        val activity = start("sydanialite://lastResult?type=sale&clientPackageName=com.partner&callback=partner://result")
        waitFor("the answer") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("com.partner" to "partner://result?action=sale&clientTransactionId=c-7&isSuccess=true", activity.answered())
    }

    @Test
    fun anAbortLinkAbortsThePendingSaleAndTellsThePartner() {
        val activity = start("sydanialite://sale?amount=1250&clientPackageName=com.partner&callback=partner://result")
        val terminal = app.container().paymentManager
        waitFor("the card terminal") { terminal.status() == ActivityState.ReadingCard }

        val abort = Intent(Intent.ACTION_VIEW, Uri.parse("sydanialite://abort?clientPackageName=com.partner&callback=partner://aborted"))
        ReflectionHelpers.callInstanceMethod<Unit>(activity, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent::class.java, abort))
        waitFor("the answer") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("com.partner" to "partner://aborted?abortResult=success", activity.answered())
        assertEquals(ActivityState.Idle, terminal.status())
        // The tap-card screen gives way to the start screen alone: Back leaves the app, not back to the aborted sale.
        val navigator = app.container().navigator
        waitFor("the start screen alone") { navigator.activityFlow.value!!.backstack.getStack() == listOf(navigator.rootKeyResolver.initialState()) }
    }

    @Test
    fun aSaleLinkForAnotherBusinessShowsItsAlertThenTheHomeScreen() {
        val activity = start("sydanialite://sale?amount=3330&businessId=biz-other&clientPackageName=com.partner&callback=partner://result")
        waitFor("the alert") { ShadowDialog.getLatestDialog() != null }
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("This payment request is for another business than the one signed in.", alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        alert.getButton(AlertDialog.BUTTON_POSITIVE).also { assertTrue(it.isShown) }.performClick()
        assertEquals("calculator_screen", activity.supportFragmentManager.findFragmentById(R.id.container)?.route)
    }

    @Test
    fun aLinkWithAnUnknownActionClosesTheActivity() {
        assertTrue(start("sydanialite://refundAll?amount=1").isFinishing)
    }
}
