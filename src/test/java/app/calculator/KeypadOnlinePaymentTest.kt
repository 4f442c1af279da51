package app.calculator

import app.onlinepayment.qr.OnlineQrFragment
import app.onlinepayment.qr.WaitingForPayment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import eu.sydania.lite.R
import localbackend.LocalBackendTest
import localbackend.startSignedIn
import localbackend.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/**
 * An online payment from the amount keypad's screen: the long press on the charge key offers card or online (below
 * the online minimum it only tells the minimum); online goes through the customer's tip choice to the online QR
 * screen, which creates its session on the server.
 */
class KeypadOnlinePaymentTest : LocalBackendTest() {
    @After
    fun switchOff() {
        // The socket's reconnect loop would outlive the test; the remote switch goes off with the next fetch.
        container.orderService.disconnect("test over")
        FirebaseRemoteConfig.publish(emptyMap())
    }

    @Test
    fun aConfirmedLongPressOpensTheOnlineQrScreenWithItsSession() {
        FirebaseRemoteConfig.publish(mapOf("terminal_online_payments_enabled" to true))
        container.remoteConfigHelper.getConfig()
        server.addUser("cleo@cafe.example", "secret123", "Cleo", "Dahl")
        val activity = container.startSignedIn(server, "cleo@cafe.example")
        fun screen() = activity.supportFragmentManager.findFragmentById(R.id.container)

        // 0.10 is below the online minimum (the sale minimum, 0.15): the minimum is shown, not the choice.
        listOf("0", ".", "1").forEach { tap(it) }
        tap("Pay", long = true)
        assertEquals("Amount too low", minimumDialogTitle())
        assertFalse(shownText().contains("Online (QR)"))

        repeat(3) { tap(null) }
        listOf("1", "2", ".", "5").forEach { tap(it) }
        tap("Pay", long = true)
        tap("Online (QR)")
        tap("No, thanks")
        waitFor("the checkout link") { (screen() as? OnlineQrFragment)?.viewModel?.currentState?.step is WaitingForPayment }

        val sessionId = (screen() as OnlineQrFragment).viewModel.sessionData.sessionId!!
        val session = server.onlineSessions().single()
        assertEquals(listOf("\"$sessionId\"", "1250"), listOf(session["sessionId"].toString(), session["amountCents"].toString()))
    }
}
