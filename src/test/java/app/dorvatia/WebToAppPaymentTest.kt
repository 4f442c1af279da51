package app.dorvatia

import android.os.Looper
import app.payment.ActivityState
import app.payment.DorvaTia
import app.payment.DorvaTiaData
import app.payment.InternalReferenceId
import app.payment.PaymentMode2
import app.payment.Sale
import app.settings.PaymentModeUpdater
import app.settings.hasCustomDetails
import app.talmetix.TalmeTixKey
import app.talmetix.TransactionActionHandler
import app.talmetix.TransactionFragment
import app.talmetix.TransactionViewModel
import app.talmetix.domain.TalmeTixAction
import eu.sydania.lite.MainActivity
import eu.sydania.lite.R
import kotlinx.coroutines.runBlocking
import localbackend.waitFor
import localbackend.BackendFixture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import localbackend.startMainActivity
import localbackend.freshInstall

/**
 * Web-to-app (job 2): a signed-in merchant in payment mode PendingPayment waits on the pending-payment screen with
 * the realtime socket open; a web shop's payment request pushed on it is taken by the card terminal, and its outcome
 * (or the web shop's abort) goes back on the socket.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WebToAppPaymentTest {
    private val backend = BackendFixture()
    private val container = backend.container
    private val socket = backend.server.socket
    private val manager = container.orderCheckoutManager
    private lateinit var activity: MainActivity

    @After
    fun stop() {
        manager.disconnect("test over")
        backend.stop()
        // The signed-in user in this mode would open the socket again in the next test's app.
        freshInstall()
    }

    private fun sentToTheWebShop(action: String, paymentId: String) =
        socket.received.any { it.contains("\"action\":\"$action\"") && it.contains("\"paymentId\":\"$paymentId\"") }

    /** Signs in, switches to PendingPayment and starts the app; returns the business id. */
    private fun startWaitingForWebPayments(): String {
        val businessId = runBlocking {
            backend.signedIn("wim@shop.example", "secret", "Wim", "Gaal")
            container.userDetailsStore.syncUserData(true)
            container.appSettingsStore.dataStore.updateData { PaymentModeUpdater(PaymentMode2.DorvaTia).update(it) }
            container.userDetailsStore.getCurrentUserDetails().businessId
        }
        // The stores hand their saved values on asynchronously: the start routing reads them once.
        waitFor("the stored user and mode") {
            container.securePrefs.getAuthTokens().loggedIn && container.userDetailsStore.getCurrentUserDetails().hasCustomDetails &&
                container.appSettingsStore.currentSettings().paymentMode == PaymentMode2.DorvaTia
        }
        // Signed in, with the user's data there, in this payment mode the app opens the web-to-app socket itself.
        waitFor("the socket") { socket.openConnections == 1 }
        activity = startMainActivity()
        waitFor("the pending-payment screen") { container.navigator.activityFlow.value?.backstack?.peek() == PendingPaymentScreen }
        waitFor("the screen's connected state") { manager.state.value.status == ConnectionStatus.Connected }
        return businessId
    }

    @Test
    fun aPushedPaymentIsTakenPaidAndItsOutcomeSentBack() {
        val businessId = startWaitingForWebPayments()
        socket.initiatePayment("wta-1", businessId, amountCents = 1250, tipCents = 250)
        waitFor("the card terminal") { container.paymentManager.status() == ActivityState.ReadingCard }
        assertEquals("wta-1", manager.state.value.pendingOutgoingPayment?.id)

        // The debug terminal (debug_transaction) approves the sale that the web shop asked for.
        val payment = DorvaTia(DorvaTiaData("wta-1", false, null, "Web order wta-1", false), 1000, "wta-1", emptyList(), 250, 0, false)
        container.navigator.navigate(TalmeTixKey(Sale(payment, InternalReferenceId("t1", "p1", "u1", "d1", "250", ""), 0)))
        waitFor("the debug terminal") { activity.supportFragmentManager.findFragmentById(R.id.container) is TransactionFragment }
        val terminal = (activity.supportFragmentManager.findFragmentById(R.id.container) as TransactionFragment).viewModel as TransactionViewModel
        TransactionActionHandler(terminal)(TalmeTixAction.Success)

        waitFor("the processing update") { sentToTheWebShop("updateProcessingPayment", "wta-1") }
        waitFor("the outcome") { sentToTheWebShop("updateSuccessfulSalePayment", "wta-1") }
        val outcome = socket.received.single { it.contains("updateSuccessfulSalePayment") }
        assertTrue(outcome, outcome.contains("\"amount\":1250") && outcome.contains("\"tip\":250"))
    }

    @Test
    fun anAbortedRequestIsReportedAndTheTerminalFreed() {
        val businessId = startWaitingForWebPayments()
        socket.initiatePayment("wta-2", businessId, amountCents = 900)
        waitFor("the card terminal") { container.paymentManager.status() == ActivityState.ReadingCard }

        socket.abortPayment("wta-2")
        waitFor("the abort's reply") { sentToTheWebShop("updateAbortedPayment", "wta-2") }
        assertEquals(ActivityState.Idle, container.paymentManager.status())
        assertNull(container.wtaOutgoingMessageDispatcher.initiatePaymentData)
    }
}
