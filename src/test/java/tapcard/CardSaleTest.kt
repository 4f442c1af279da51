package tapcard

import androidx.lifecycle.ViewModelProvider
import app.calculator.CalculatorViewModel
import app.norvanix.NoTipAction
import app.norvanix.NorvaNixFragment
import app.payment.ActivityState
import app.payment.ProgressStep
import app.payment.ReaderEvent
import app.payment.Reading
import app.payment.Sale
import app.realtime.ModuleInitializers
import calculator.ui.CalculatorAction
import calculator.ui.CalculatorButton
import eu.sydania.lite.R
import localbackend.LocalBackendTest
import localbackend.idleMain
import localbackend.startSignedIn
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A card sale from the amount keypad (driven through its view model, as KeypadTest does: the keypad's screen is empty):
 * the customer's tip choice starts the sale, which marks the terminal and opens the tap-card screen, whose view model
 * starts the card on the terminal (PosTerminalController.startTransactionFlow).
 */
class CardSaleTest : LocalBackendTest() {
    @Test
    fun aKeyedInSaleOpensTheTapCardScreen() {
        server.addUser("ben@cafe.example", "secret123", "Ben", "Holm")
        val activity = container.startSignedIn(server, "ben@cafe.example")
        val keypad = ViewModelProvider(activity, ModuleInitializers(4)() as ViewModelProvider.Factory)[CalculatorViewModel::class.java]
        listOf(CalculatorButton.Four, CalculatorButton.Two).forEach { keypad.handleAction(CalculatorAction.ButtonClicked(it)); idleMain() }
        keypad.handleAction(CalculatorAction.ChargeClicked)
        idleMain()
        fun screen() = activity.supportFragmentManager.findFragmentById(R.id.container)
        (screen() as NorvaNixFragment).viewModel.onAction(NoTipAction)
        idleMain()

        val tapCard = screen() as TapCardFragment
        assertEquals("tap_card", tapCard.tag)
        assertEquals(42_00L, (tapCard.viewModel.transactionRequest as Sale).saleData.totalCents)
        assertEquals(ActivityState.ReadingCard, container.paymentManager.status())
        // The card never starts: the terminal's PelneLinService was never made (its TaskOwner stops on a hidden class
        // name while the Application starts), so the screen keeps its first status.
        idleMain()
        assertEquals(Reading(1.0f, ProgressStep.Zero, ReaderEvent.TapCard, null), tapCard.viewModel.state.value.status)
    }
}
