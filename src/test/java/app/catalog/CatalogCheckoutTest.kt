package app.catalog

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import app.norvanix.NoTipAction
import app.norvanix.NorvaNixFragment
import app.onlinepayment.qr.OnlineQrFragment
import app.onlinepayment.qr.WaitingForPayment
import app.payment.Sale
import app.calculator.shownText
import app.calculator.tap
import app.transactionresult.TransactionResultFragment
import com.pelriren.pelnelin.results.TransactionResult
import tapcard.CardSaleTest
import tapcard.TapCardFragment
import app.checkout.CheckoutDestination
import app.checkout.CheckoutFragment
import app.checkout2.ClickedDepositPlus
import app.checkout2.ClickedItemMinus
import app.checkout2.ClickedItemPlus
import app.checkout2.CheckoutEvent
import app.checkout2.DescriptionTextChanged
import app.checkout2.SetDiscount
import eu.sydania.lite.MainActivity
import eu.sydania.lite.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import localbackend.LocalBackendTest
import localbackend.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import localbackend.startMainActivity
import localbackend.idleMain
import localbackend.semanticsNodes
import localbackend.waitFor

/**
 * The catalog, the start screen of a signed-in user whose business has one (StartupStateResolver), with the shared
 * cart, the cart bar under it, and the checkout over it. Each screen is driven through its fragment's view model; the
 * bar is tapped as a user taps it. The checkout's own tests push it as the bar does (RefreshSignalPoster).
 */
class CatalogCheckoutTest : LocalBackendTest() {
    @After
    fun clearCart() {
        container.cartState.clear()
    }

    private fun item(id: String, name: String, price: Long, deposit: Long? = null) = buildJsonObject {
        put("id", id); put("name", name); put("price", price); put("vat", 9.0); deposit?.let { put("depositPrice", it) }
    }

    private fun menu(id: String, name: String, items: List<JsonObject>, subMenus: List<JsonObject> = emptyList()) = buildJsonObject {
        put("id", id); put("name", name)
        put("items", buildJsonArray { items.forEach { add(it) } })
        put("subMenus", buildJsonArray { subMenus.forEach { add(it) } })
    }

    /** Signs in a user whose business has a menu with cake and a drinks menu with coffee (and its cup deposit), catalog on. */
    private fun start(): MainActivity {
        server.addUser("anna@cafe.example", "secret123", "Anna", "Berg").catalog =
            menu("m1", "Menu", listOf(item("i2", "Cake", 400)), listOf(menu("m2", "Drinks", listOf(item("i1", "Coffee", 250, 50)))))
        container.signIn(server, "anna@cafe.example", "secret123")
        runBlocking { container.appSettingsStore.setShowCatalog(true) }
        idleMain()
        return startMainActivity().also { idleMain() }
    }

    private fun MainActivity.top(): Fragment = supportFragmentManager.fragments.last()

    private fun total() = runBlocking { container.cartState.totalFlow.first().first }

    @Test
    fun browseTheMenusAddAndRemoveItemsAndSeeTheTotal() {
        val activity = start()
        val rootMenu = (activity.top() as CatalogMenuFragment).viewModel as CatalogViewModel
        assertEquals(listOf("Drinks"), rootMenu.currentState().subMenus.map { it.name })
        val cake = rootMenu.currentState().items.single()
        rootMenu.dispatch(ItemPlusClicked(cake, 2, 0))
        rootMenu.dispatch(SubMenuClicked(rootMenu.currentState().subMenus.single()))
        idleMain()

        val drinks = (activity.top() as CatalogMenuFragment).viewModel as CatalogViewModel
        assertEquals("Drinks", drinks.currentState().menuName)
        val coffee = drinks.currentState().items.single()
        drinks.dispatch(ItemClicked(coffee, 1, 1))
        idleMain()
        assertEquals(2 * 400L + 250 + 50, total())
        drinks.dispatch(ItemMinusClicked(coffee, 0, 0))
        idleMain()
        assertEquals(800L, total())
    }

    /** Back from the checkout shows the catalog that was left: the same screen and view model, with its counts. */
    @Test
    fun backFromTheCheckoutShowsTheCatalogAsItWasLeft() {
        val activity = start()
        val catalog = activity.top() as CatalogMenuFragment
        repeat(2) { tap("+") }
        tap("Checkout")
        assertEquals(CheckoutFragment::class, activity.top()::class)

        activity.onBackPressedDispatcher.onBackPressed()
        idleMain()
        assertSame(catalog, activity.supportFragmentManager.fragments.single { it.id == R.id.container })
        assertTrue(shownText(), shownText().startsWith("DrinksCake  €4.00-2+"))
    }

    @Test
    fun theCartBarOpensTheCheckoutWhichPaysTheDiscountedTotalByCardOrOnline() {
        val activity = start()
        val rootMenu = (activity.top() as CatalogMenuFragment).viewModel as CatalogViewModel
        rootMenu.dispatch(ItemPlusClicked(rootMenu.currentState().items.single(), 2, 0))
        idleMain()
        fun bar() = semanticsNodes(activity.binding.checkoutBottomBar)
        fun barText() = bar().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.filter { it.isNotEmpty() }.joinToString(" ")
        val button = { bar().first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Checkout" } }
        assertEquals(View.VISIBLE, activity.binding.checkoutBottomBar.visibility)
        assertEquals("€ 8 . 0 0 2 items Checkout", barText())

        button().config[SemanticsActions.OnClick].action!!.invoke()
        idleMain()
        val checkout = (activity.top() as CheckoutFragment).viewModel
        checkout.onAction(SetDiscount("10", false))
        idleMain()
        assertEquals("€ 8 . 0 0 € 7 . 2 0 2 items Checkout", barText())

        // The long press pays online: after the customer's tip choice, the online QR screen with its session.
        button().config[SemanticsActions.OnLongClick].action!!.invoke()
        waitFor("the tip choice") { activity.top() is NorvaNixFragment }
        (activity.top() as NorvaNixFragment).viewModel.onAction(NoTipAction)
        waitFor("the online payment") { (activity.top() as? OnlineQrFragment)?.viewModel?.currentState?.step is WaitingForPayment }
        assertEquals("720", server.onlineSessions().single()["amountCents"].toString())

        // The bar leads back to the checkout, whose pay opens the tap-card screen with the discounted total.
        button().config[SemanticsActions.OnClick].action!!.invoke()
        idleMain()
        assertEquals(CheckoutFragment::class, activity.top()::class)
        button().config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("the tip choice") { activity.top() is NorvaNixFragment }
        (activity.top() as NorvaNixFragment).viewModel.onAction(NoTipAction)
        idleMain()
        assertEquals(720L, ((activity.top() as TapCardFragment).viewModel.transactionRequest as Sale).saleData.totalCents)
    }

    /** A sale paid from the checkout empties the cart once its result screen is closed, as the back key does (KeyRules.resetsCart). */
    @Test
    fun closingAPaidSalesResultEmptiesTheCart() {
        val kernel = CardSaleTest.CardKernel.installIn(container)
        val activity = start()
        val rootMenu = (activity.top() as CatalogMenuFragment).viewModel as CatalogViewModel
        rootMenu.dispatch(ItemPlusClicked(rootMenu.currentState().items.single(), 2, 0))
        idleMain()
        val button = { semanticsNodes(activity.binding.checkoutBottomBar).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Checkout" } }
        repeat(2) { button().config[SemanticsActions.OnClick].action!!.invoke(); idleMain() }
        waitFor("the tip choice") { activity.top() is NorvaNixFragment }
        (activity.top() as NorvaNixFragment).viewModel.onAction(NoTipAction)
        idleMain()
        kernel.callback!!.accept(TransactionResult().apply { isEMVAccepted = true; refusalCode = "00"; maskedPan = "4242" }, null)
        waitFor("the result") { activity.top() is TransactionResultFragment }
        assertEquals(800L, total())

        tap("Close")
        waitFor("the catalog") { activity.top() !is TransactionResultFragment }
        assertEquals(0L, total())
    }

    @Test
    fun checkoutEditsLinesAndDepositsTakesADiscountAndADescription() {
        val activity = start()
        container.cartState.updateItem("i1", 1, 0)
        container.cartState.updateItem("i2", 1, 0)
        container.navigator.activityFlow.value!!.backstack.push(CheckoutDestination)
        idleMain()
        val checkout = (activity.top() as CheckoutFragment).viewModel
        fun act(event: CheckoutEvent) { checkout.onAction(event); idleMain() }
        // A line shows its item's name.
        fun line(name: String) = checkout.currentState().items!!.first { it.cartItem.label() == name }.cartItem
        assertEquals(650L, checkout.currentState().totalAmountCents)

        act(ClickedItemPlus(line("Coffee")))
        act(ClickedDepositPlus(line("Coffee")))
        act(ClickedItemMinus(line("Cake")))
        assertEquals(2 * 250L + 2 * 50, checkout.currentState().totalAmountCents)

        act(SetDiscount("10", false))
        assertEquals(540L, checkout.currentState().totalAmountCents)
        act(SetDiscount("1.5", true))
        assertEquals(450L, checkout.currentState().totalAmountCents)
        act(DescriptionTextChanged("Table 4"))
        assertEquals("Table 4", checkout.currentState().description)
        assertEquals("Table 4", container.cartState.walletDescription)
    }

    @Test
    fun aDiscountAboveTheTotalTurnsTipAndDiscountOff() {
        val activity = start()
        container.cartState.updateItem("i2", 1, 0)
        container.navigator.activityFlow.value!!.backstack.push(CheckoutDestination)
        idleMain()
        val checkout = (activity.top() as CheckoutFragment).viewModel
        checkout.onAction(SetDiscount("5", true))
        idleMain()
        assertEquals(-100L, checkout.currentState().totalAmountCents)
        assertEquals(false, checkout.currentState().enableTipAndDiscount)
    }
}
