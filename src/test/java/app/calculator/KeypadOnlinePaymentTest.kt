package app.calculator

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.norvanix.NoTipAction
import app.norvanix.NorvaNixFragment
import app.onlinepayment.qr.OnlineQrFragment
import app.onlinepayment.qr.WaitingForPayment
import app.realtime.ModuleInitializers
import calculator.ui.CalculatorAction
import calculator.ui.CalculatorButton
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import eu.sydania.lite.R
import localbackend.LocalBackendTest
import localbackend.idleMain
import localbackend.startSignedIn
import localbackend.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * An online payment from the amount keypad (driven through its view model, as KeypadTest does): the long press on the
 * charge key asks to pay online (below the online minimum it only tells the minimum), the confirmed payment goes
 * through the customer's tip choice to the online QR screen, which creates its session on the server.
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
        val keypad = ViewModelProvider(activity, ModuleInitializers(4)() as ViewModelProvider.Factory)[CalculatorViewModel::class.java]
        fun act(vararg actions: CalculatorAction) = actions.forEach { keypad.handleAction(it); idleMain() }
        fun key(vararg keys: CalculatorButton) = act(*keys.map { CalculatorAction.ButtonClicked(it) }.toTypedArray())
        fun screen() = activity.supportFragmentManager.findFragmentById(R.id.container)

        // 0.10 is below the online minimum (the sale minimum, 0.15): the minimum is shown, not the dialog.
        key(CalculatorButton.Zero, CalculatorButton.Decimal, CalculatorButton.One)
        act(CalculatorAction.ChargeLongClicked)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Amount too low", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertFalse(keypad.currentState().showOnlinePaymentDialog)
        dialog.dismiss()

        act(CalculatorAction.Clear)
        key(CalculatorButton.One, CalculatorButton.Two, CalculatorButton.Decimal, CalculatorButton.Five)
        act(CalculatorAction.ChargeLongClicked)
        assertEquals(true, keypad.currentState().showOnlinePaymentDialog)
        act(CalculatorAction.OnlinePaymentConfirmed)
        (screen() as NorvaNixFragment).viewModel.onAction(NoTipAction)
        waitFor("the checkout link") { (screen() as? OnlineQrFragment)?.viewModel?.currentState?.step is WaitingForPayment }

        val sessionId = (screen() as OnlineQrFragment).viewModel.sessionData.sessionId!!
        val session = server.onlineSessions().single()
        assertEquals(listOf("\"$sessionId\"", "1250"), listOf(session["sessionId"].toString(), session["amountCents"].toString()))
    }
}
