package app.addtip

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import app.calculator.shownNodes
import app.calculator.shownText
import app.calculator.tap
import app.checkout.CheckoutFragment
import app.model.Amount
import app.payment.Sale
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import localbackend.LocalBackendTest
import localbackend.idleMain
import localbackend.signIn
import localbackend.startSignedIn
import localbackend.startMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import tapcard.TapCardFragment

/**
 * The checkout's Tip row, shown for a business whose tips are optional: its Add opens the add-tip screen, which works
 * the tip out from the checkout's total (round up, percent, amount); the confirmed tip raises the checkout's total and
 * goes with the sale that the checkout's pay starts.
 */
class AddTipTest : LocalBackendTest() {
    @After
    fun clearCartAndTip() {
        container.cartState.clear()
        container.tipManager.setTip(null)
    }

    @Test
    fun theCheckoutsTipRowAddsATypedTipThatTheSaleCarries() {
        server.addUser("anna@cafe.example", "secret123", "Anna", "Berg").apply {
            optionalTipping = true
            catalog = buildJsonObject {
                put("id", "m1"); put("name", "Menu"); put("subMenus", buildJsonArray {})
                put("items", buildJsonArray { add(buildJsonObject { put("id", "i1"); put("name", "Cake"); put("price", 1200); put("vat", 9.0) }) })
            }
        }
        container.signIn(server, "anna@cafe.example", "secret123")
        runBlocking { container.appSettingsStore.setShowCatalog(true) }
        idleMain()
        val activity = startMainActivity()
        idleMain()
        fun screen() = activity.supportFragmentManager.fragments.last()
        tap("+")
        tap("Checkout")
        assertEquals(1200L, (screen() as CheckoutFragment).viewModel.currentState().totalAmountCents)
        // The discount's row and the Tip row, each with its Add.
        assertTrue(shownText(), shownText().contains("DiscountAddTipAdd"))
        tap("Add")

        val tip = (screen() as TipFragment).viewModel
        fun type(text: String): Long {
            val field = shownNodes().last { SemanticsActions.SetText in it.config && SemanticsProperties.Disabled !in it.config }
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
            idleMain()
            return tip.currentState().tipAmountCents
        }
        // Round up: the entered total less the bill; a total below the bill gives no tip.
        assertEquals(0L, type("10.00"))
        assertEquals(300L, type("15.00"))
        tap("Percentage")
        assertEquals(120L, type("10"))
        tap("Amount")
        assertEquals(200L, type("2.00"))
        tap("Confirm tip")

        assertEquals(1400L, (screen() as CheckoutFragment).viewModel.currentState().totalAmountCents)
        tap("Checkout")
        val sale = ((screen() as TapCardFragment).viewModel.transactionRequest as Sale).saleData
        assertEquals(200L, sale.tipCents)
        assertEquals(1400L, sale.totalCents)
    }

    @Test
    fun confirmingRoundUpBeforeTypingAddsNoTip() {
        // Round up is the screen's first mode: confirming it with nothing typed adds no tip.
        server.addUser("anna@cafe.example", "secret123", "Anna", "Berg").optionalTipping = true
        container.startSignedIn(server)
        listOf("1", "2").forEach { tap(it) }
        tap("Add a tip")
        tap("Confirm tip")
        assertEquals(Amount(0), container.tipManager.state.value)
    }
}
