package app.onlinepayment

import android.os.Looper
import app.onlinepayment.qr.ExpiredStep
import app.onlinepayment.qr.OnlineQrFragment
import app.onlinepayment.qr.OnlineQrKey
import app.onlinepayment.qr.WaitingForPayment
import app.onlinepayment.request.OnlinePaymentRequest
import app.payment.ExternalTransactionResult
import app.payment.Failed
import app.transactionresult.TransactionResultKey
import eu.sydania.lite.MainActivity
import eu.sydania.lite.R
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import localbackend.waitFor
import localbackend.BackendFixture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import localbackend.startMainActivity

/**
 * Online payment by QR (job 3): the online QR screen creates a session on the server and shows its checkout link as
 * a QR code; the server's push of the paid session completes it, an expired one ends on the screen, and leaving the
 * screen cancels an open session on the server.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OnlineQrPaymentTest {
    private val backend = BackendFixture()
    private val container = backend.container
    private lateinit var activity: MainActivity

    @After
    fun stop() {
        // The socket's reconnect loop would outlive the test and find the next test's server.
        container.orderService.disconnect("test over")
        backend.stop()
    }

    private val screen get() = activity.supportFragmentManager.findFragmentById(R.id.container) as? OnlineQrFragment

    private fun session(id: String) = backend.server.onlineSessions().single { it["sessionId"].toString() == "\"$id\"" }

    /** Opens the online QR screen for 12.50 as a signed-in merchant; returns the session it created and shows. */
    private fun openTheQrScreen(): String {
        runBlocking {
            backend.signedIn("oda@kiosk.example", "secret", "Oda", "Lund")
            container.userDetailsStore.syncUserData(true)
        }
        activity = startMainActivity()
        container.navigator.navigate(OnlineQrKey(OnlinePaymentRequest(1250, 0, "qr")))
        waitFor("the checkout link") { screen?.viewModel?.currentState?.step is WaitingForPayment }
        val sessionId = screen!!.viewModel.sessionData.sessionId!!
        assertEquals(backend.server.baseUrl + "pay/" + sessionId, (screen!!.viewModel.currentState.step as WaitingForPayment).checkoutUrl)
        waitFor("the socket") { backend.server.socket.openConnections == 1 }
        return sessionId
    }

    @Test
    fun aPaidSessionPushedByTheServerEndsOnTheResult() {
        val sessionId = openTheQrScreen()
        backend.server.payOnlineSession(sessionId)
        waitFor("the result screen") { container.navigator.activityFlow.value!!.backstack.peek() is TransactionResultKey }
    }

    @Test
    fun aRefusedSessionEndsOnAFailedResult() {
        val sessionId = openTheQrScreen()
        backend.server.socket.onlinePaymentUpdate(buildJsonObject { put("sessionId", sessionId); put("status", "refused") })
        waitFor("the result screen") { container.navigator.activityFlow.value!!.backstack.peek() is TransactionResultKey }
        val result = (container.navigator.activityFlow.value!!.backstack.peek() as TransactionResultKey).transactionWrapper
        assertEquals("refused", ((result as ExternalTransactionResult).transaction as Failed).acquirerErrorCode)
    }

    @Test
    fun anExpiredSessionEndsOnTheScreenAndLeavingCancelsAnOpenOne() {
        val expired = openTheQrScreen()
        backend.server.expireOnlineSession(expired)
        waitFor("the expired step") { screen?.viewModel?.currentState?.step == ExpiredStep }
        container.navigator.navigateBack()
        waitFor("the screen to close") { screen == null }

        val open = openTheQrScreen()
        container.navigator.navigateBack()
        waitFor("the cancel") { session(open)["status"].toString() == "\"cancelled\"" }
        assertEquals("\"expired\"", session(expired)["status"].toString())
        waitFor("the socket to close") { backend.server.socket.openConnections == 0 }
    }
}
