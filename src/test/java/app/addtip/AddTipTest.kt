package app.addtip

import app.checkout.CheckoutDestination
import app.checkout.CheckoutFragment
import app.checkout2.ClickedAddTip
import app.model.Amount
import app.model.Percent
import app.model.TipMode
import eu.sydania.lite.common.core.LocaleConfig
import java.util.Locale
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import localbackend.LocalBackendTest
import localbackend.idleMain
import localbackend.signIn
import localbackend.startMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The checkout's add tip (DelayedSignalPoster pushes AddTipKey with the checkout's total): round up, percent and amount
 * are worked out from the total, and the confirmed tip goes to the cart's tip and back to the checkout. The checkout is
 * pushed as CatalogCheckoutTest does (nothing in the tree opens it).
 */
class AddTipTest : LocalBackendTest() {
    @After
    fun clearCartAndTip() {
        container.cartState.clear()
        container.tipManager.setTip(null)
    }

    @Test
    fun roundUpPercentAndAmountTipsReachTheCheckout() {
        server.addUser("anna@cafe.example", "secret123", "Anna", "Berg").catalog = buildJsonObject {
            put("id", "m1"); put("name", "Menu"); put("subMenus", buildJsonArray {})
            put("items", buildJsonArray { add(buildJsonObject { put("id", "i1"); put("name", "Cake"); put("price", 1200); put("vat", 9.0) }) })
        }
        container.signIn(server, "anna@cafe.example", "secret123")
        kotlinx.coroutines.runBlocking { container.appSettingsStore.setShowCatalog(true) }
        idleMain()
        val activity = startMainActivity()
        idleMain()
        fun screen() = activity.supportFragmentManager.fragments.last()
        container.cartState.updateItem("i1", 1, 0)
        container.sessionStateHolder.activityFlow.value!!.backstack.push(CheckoutDestination)
        idleMain()
        (screen() as CheckoutFragment).viewModel.onAction(ClickedAddTip)
        idleMain()
        val tip = (screen() as TipFragment).viewModel
        val locale = LocaleConfig(Locale.US)
        fun type(text: String): Long { tip.onAction(InputTextChanged(locale, text)); idleMain(); return tip.currentState().tipAmountCents }

        // Round up: the entered total less the bill; a total below the bill gives no tip.
        assertEquals(0L, type("10.00"))
        assertEquals(300L, type("15.00"))
        tip.onAction(SelectTipType(TipMode.Percentage))
        assertEquals(120L, type("10"))
        tip.onAction(ClickCta(locale))
        idleMain()
        assertEquals(Percent(10), container.tipManager.state.value)
        assertTrue(screen() is CheckoutFragment)

        (screen() as CheckoutFragment).viewModel.onAction(ClickedAddTip)
        idleMain()
        val again = (screen() as TipFragment).viewModel
        again.onAction(SelectTipType(TipMode.Amount))
        again.onAction(InputTextChanged(locale, "2.50"))
        idleMain()
        again.onAction(ClickCta(locale))
        idleMain()
        assertEquals(Amount(250), container.tipManager.state.value)
    }
}
