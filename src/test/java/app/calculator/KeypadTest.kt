package app.calculator

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.norvanix.NorvaNixKey
import app.realtime.ModuleInitializers
import calculator.ui.CalculatorAction
import calculator.ui.CalculatorButton
import eu.sydania.lite.MainActivity
import eu.sydania.lite.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import localbackend.LocalBackendTest
import localbackend.startSignedIn
import localbackend.idleMain

/**
 * The amount keypad, the start screen of a signed-in user. Its fragment is not in the tree (ResultSignal shows an empty
 * screen), so the keypad is driven through its view model as the app's factory (ModuleInitializers kind 4) builds it.
 */
class KeypadTest : LocalBackendTest() {

    @Test
    fun anAmountBelowTheMinimumIsRefusedAndAnotherStartsTheSale() {
        server.addUser("anna@cafe.example", "secret123", "Anna", "Berg")
        // The stored user reaches the store's cached value on the main thread.
        val activity = container.startSignedIn(server)
        assertEquals("calculator_screen", activity.supportFragmentManager.findFragmentById(R.id.container)?.tag)
        val keypad = ViewModelProvider(activity, ModuleInitializers(4)() as ViewModelProvider.Factory)[CalculatorViewModel::class.java]
        val stack = container.sessionStateHolder.activityFlow.value!!.backstack

        fun act(vararg actions: CalculatorAction) = actions.forEach { keypad.handleAction(it); idleMain() }
        fun key(vararg keys: CalculatorButton) = act(*keys.map { CalculatorAction.ButtonClicked(it) }.toTypedArray())
        key(CalculatorButton.Zero, CalculatorButton.Decimal, CalculatorButton.One)
        assertEquals(10L, keypad.currentState().amountCents)
        act(CalculatorAction.ChargeClicked)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Amount too low", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals(listOf(ResultSignal(false)), stack.getStack())
        dialog.dismiss()

        act(CalculatorAction.Clear)
        key(CalculatorButton.One, CalculatorButton.Two)
        Thread.sleep(1100) // the charge key takes one click a second (ClickEnabler, on the wall clock)
        act(CalculatorAction.ChargeClicked)
        // The business has tips on: the sale of 12.00 goes on to the customer's tip choice.
        val sale = (stack.getStack().last() as NorvaNixKey).saleData
        assertEquals(1200L, sale.totalAmount())
        assertEquals("choose_tip", activity.supportFragmentManager.findFragmentById(R.id.container)?.tag)
    }
}
