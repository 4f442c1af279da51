package app.customtip

import app.customtip.contract.AMOUNT_CHARACTERS
import app.customtip.contract.AmountChanged
import app.customtip.contract.ConfirmTip
import app.customtip.contract.SelectTipType
import app.model.TipMode
import app.norvanix.CustomTipAction
import app.norvanix.NorvaNixFragment
import app.norvanix.NorvaNixKey
import app.payment.CalculatorTransaction
import app.payment.Sale
import eu.sydania.lite.R
import localbackend.LocalBackendTest
import localbackend.idleMain
import localbackend.startSignedIn
import org.junit.Assert.assertEquals
import org.junit.Test
import tapcard.TapCardFragment

/** The customer's tip choice opens the custom tip (ShowPartnerItem): round up, percent and amount, then the card sale with that tip. */
class CustomTipTest : LocalBackendTest() {
    @Test
    fun roundUpPercentAndAmountTipsGoIntoTheCardSale() {
        server.addUser("anna@cafe.example", "secret123", "Anna", "Berg")
        val activity = container.startSignedIn(server)
        fun screen() = activity.supportFragmentManager.fragments.last()
        container.navigator.navigate(NorvaNixKey(CalculatorTransaction(amountCents = 1200, tipCents = 0), true))
        idleMain()
        (screen() as NorvaNixFragment).viewModel.onAction(CustomTipAction)
        idleMain()
        val tip = (screen() as CustomTipFragment).viewModel
        fun type(text: String): Long { tip.handleAction(AmountChanged(AMOUNT_CHARACTERS, text)); idleMain(); return tip.currentState().tipAmount }

        // Round up: the entered total less the bill; a total below the bill gives no tip.
        assertEquals(0L, type("10.00"))
        assertEquals(300L, type("15.00"))
        tip.handleAction(SelectTipType(TipMode.Percentage))
        assertEquals(120L, type("10"))
        tip.handleAction(SelectTipType(TipMode.Amount))
        assertEquals(250L, type("2,50"))
        tip.handleAction(ConfirmTip)
        idleMain()

        val sale = ((activity.supportFragmentManager.findFragmentById(R.id.container) as TapCardFragment).viewModel.transactionRequest as Sale).saleData
        assertEquals(250L, sale.tipCents)
        assertEquals(1450L, sale.totalCents)
    }
}
